/*
 * On any touch, hides the soft keyboard and the emotion panel.
 */
package com.veltezo.groupchat.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸隐藏监听器
 */
final class TouchHideListener implements View.OnTouchListener {
    final GroupChattingActivity activity;

    TouchHideListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.hideSoftKeyboard();
        activity.emotionView.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still handles its own
        // scrolling and clicks.
        return false;
    }
}
