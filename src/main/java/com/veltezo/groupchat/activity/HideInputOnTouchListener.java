/*
 * Hides the keyboard and the emotion panel whenever the attached view is touched.
 */
package com.veltezo.groupchat.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * collapse panels on touch
 * 
 *
 */
final class HideInputOnTouchListener implements View.OnTouchListener
{
    final InterestGroupChattingActivity activity;

    HideInputOnTouchListener(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        InterestGroupChattingActivity.hideInputMethod(activity);
        activity.emotionView.setVisibility(View.GONE);
        // Returning false leaves the touch event unconsumed, so the view still handles it as
        // usual.
        return false;
    }

}
