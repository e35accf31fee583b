package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of texts, each styled by its own ViewStyleConfig: text, colour, size, padding, the gap
 * before it and a click listener.
 */
public class MultiTextViewGroup extends LinearLayout {

    public MultiTextViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void clearItems() {
        removeAllViews();
    }

    /**
     * Shows the style's text at the index, reusing the text already there. An index past the end
     * appends.
     */
    public void setItem(int index, ViewStyleConfig style) {
        TextView textView;
        if (index < getChildCount()) {
            textView = (TextView) getChildAt(index);
        } else {
            textView = new TextView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(textView, params);
            index = getChildCount() - 1;
        }
        textView.setText(style.getText());
        // A colour never set is 0, which falls back to black.
        textView.setTextColor(style.getTextColor() == 0 ? Color.BLACK : style.getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getSelectedTextSize());
        textView.setPadding(style.getPaddingLeft(), style.getPaddingTop(), style.getPaddingRight(),
                style.getPaddingBottom());
        ((LayoutParams) textView.getLayoutParams()).leftMargin = index == 0 ? 0 : style.getGap();
        textView.setOnClickListener(style.getClickListener());
        textView.setClickable(style.getClickListener() != null);
        requestLayout();
    }
}
