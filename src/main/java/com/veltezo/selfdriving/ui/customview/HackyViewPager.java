/*
 * A ViewPager whose touch interception survives an IllegalArgumentException from the superclass:
 * the error is printed and the event is not intercepted.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Returning false lets the event continue to the children instead of the exception
            // propagating.
            result = false;
            e.printStackTrace();
        }
        return result;
    }

}
