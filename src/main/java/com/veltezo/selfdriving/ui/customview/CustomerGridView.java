/*
 * Grid view meant to sit inside a ScrollView: it measures itself tall enough to show every row, so
 * the outer scroll view does all the scrolling.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套ScrollView显示的GridView
 * 
 */
public class CustomerGridView extends GridView {

    public CustomerGridView(Context context) {
        super(context);
    }

    public CustomerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 重写Measure的模式,使GridView能够完全显示，不会被滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because its top two
        // bits hold the mode; AT_MOST lets the grid grow to its full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
