/*
 * Finishes the journey activity on a rightward fling that is mostly horizontal and longer than
 * 150dp. Any other fling goes to the default handling.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.veltezo.selfdriving.util.AppUtils;

/**
 * 滑动是否返回
 */
final class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener
{
    private ProductJourneyActivity mActivity;

    SwipeBackGestureListener(ProductJourneyActivity productJourneyActivity)
    {
        this.mActivity = productJourneyActivity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // dx must be positive, larger than |dy|, and larger than 150dp in pixels. At density 2
        // (300 px), dx 400 with dy 100 closes the screen; dx 250 does not.
        if (e2.getX() - e1.getX() > Math.abs(e2.getY() - e1.getY())
            && (e2.getX() - e1.getX()) > AppUtils.dip2px(mActivity, 150f))
        {
            // isFling is set before finish, so the activity can tell that a swipe closed it.
            mActivity.isFling = true;
            mActivity.finish();
        }
        else
            return super.onFling(e1, e2, velocityX, velocityY);
        // Returning true marks the fling as consumed.
        return true;
    }
}
