package com.veltezo.selfdriving.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Floating tool bar of the product lists. Its first child leads back to the app's main page and
 * its second closes the current screen; each click is tracked under the category and name the
 * screen sets with setTrackInfo.
 */
public class ToolBarView extends LinearLayout implements View.OnClickListener {

    private String trackCategory;

    private String trackName;

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes every child of the bar clickable through this view.
     */
    public void initView() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setTrackInfo(String category, String name) {
        this.trackCategory = category;
        this.trackName = name;
    }

    /**
     * Brings the bar back in full view, as a screen shows again after a list may have slid it out.
     */
    public void refresh() {
        if (getChildCount() > 0 && !getChildAt(0).hasOnClickListeners()) {
            initView();
        }
        setTranslationY(0);
        setVisibility(View.VISIBLE);
    }

    /**
     * Drops the click listeners so the children no longer hold this view's screen.
     */
    public void release() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        int index = indexOfChild(v);
        CharSequence label = v.getContentDescription();
        if (trackCategory != null) {
            ToastUtils.trackEvent(getContext(), trackCategory, trackName,
                    label == null ? String.valueOf(index) : label.toString());
        }
        Context context = getContext();
        if (index == 0) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }
        } else if (index == 1 && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
