/*
 * Passes each ACTION_UP seen during touch interception to the listener given to setTouchListener,
 * then leaves the interception decision to ViewPager.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChatViewPager extends ViewPager {

    private CompletionListener touchListener = null;

    public ChatViewPager(Context context) {
        super(context);
    }

    public ChatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTouchListener(CompletionListener listener) {
        touchListener = listener;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:

                // There is no null check here, so a listener must be set before the first
                // ACTION_UP arrives.
                touchListener.onComplete();

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
