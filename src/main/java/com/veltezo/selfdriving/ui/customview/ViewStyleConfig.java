/*
 * Holds the text, colours, text sizes, gap, padding and click listener for one styled text item.
 * It uses fixed defaults plus a few preset setters rather than a setter for every value.
 */
package com.veltezo.selfdriving.ui.customview;

import android.graphics.Color;
import android.view.View;

public final class ViewStyleConfig {

    final private int defaultTextColor = Color.BLACK;
    final private int defaultTextSize = 32;
    private String text;
    /**
     * Has no initializer, so it reads as 0 until setTextColor is called; 0 is Color.TRANSPARENT.
     */
    private int textColor;
    private int selectedTextColor = Color.BLACK;
    private int selectedTextSize = 32;
    private int gap = 16;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private View.OnClickListener clickListener;

    /**
     * A null text is replaced with an empty string and stored back, so this getter never returns
     * null.
     */
    public String getText() {
        if (text == null)
        {
            text = "";
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGap() {
        return gap;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getSelectedTextSize() {
        return selectedTextSize;
    }

    /**
     * The only way to change the selected size: it goes from the default 32 to 12.
     */
    public void setSelectedTextSizeSmall() {
        this.selectedTextSize = 12;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Padding starts at 0 on every side; this sets 5 on the left and right and leaves top and
     * bottom at 0.
     */
    public void setDefaultPadding() {
        this.paddingLeft = 5;
        this.paddingTop = 0;
        this.paddingRight = 5;
        this.paddingBottom = 0;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
