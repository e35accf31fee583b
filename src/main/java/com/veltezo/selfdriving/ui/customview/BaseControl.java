package com.veltezo.selfdriving.ui.customview;

import android.app.Activity;
import android.view.View;

import com.veltezo.selfdriving.R;

/**
 * Shared header and click handling of BaseActivity: the header's back button closes the screen,
 * and the views a screen registers report their clicks to the attached listener.
 */
public class BaseControl {

    private final Activity activity;

    private View.OnClickListener clickListener;

    public BaseControl(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener that setClickListeners and the header register; BaseActivity attaches itself.
     */
    public void attach(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Makes the header's back button, if the layout has one, report to the listener.
     */
    public void initHeader() {
        setClickListeners(activity.findViewById(R.id.iv_back));
    }

    /**
     * Null entries are skipped, so views that may be absent can be passed as they are.
     */
    public void setClickListeners(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * The common part of a screen's click handling: the back button finishes the screen.
     */
    public void handleClick(View view) {
        if (view.getId() == R.id.iv_back) {
            activity.finish();
        }
    }
}
