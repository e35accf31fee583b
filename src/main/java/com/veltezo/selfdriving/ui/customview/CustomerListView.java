/*
 * List view meant to sit inside a ScrollView: each constructor makes it non-focusable, and
 * onMeasure asks for its full content height, so every row is laid out and only the outer scroll
 * view scrolls.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套ScrollView显示的ListView
 * 
 */
public class CustomerListView extends ListView {

    public CustomerListView(Context context) {
        super(context);
        // 屏蔽滚动的焦点
        setFocusable(false);
    }

    public CustomerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 屏蔽滚动的焦点
        setFocusable(false);
    }

    public CustomerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 屏蔽滚动的焦点
        setFocusable(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 重写Measure的模式,使ListView能够完全显示，不会被滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift by two keeps the size within the bits left after the spec's two mode bits;
        // with AT_MOST the list measures to the total height of its rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
