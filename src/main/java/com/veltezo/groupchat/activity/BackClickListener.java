/*
 * Back button handler for the chat screen: hides the soft keyboard first, then finishes the chat
 * activity.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * 返回按钮点击监听器
 */
final class BackClickListener implements View.OnClickListener {
    final GroupChattingActivity activity;

    BackClickListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideSoftKeyboard();
        activity.finish();
    }
}
