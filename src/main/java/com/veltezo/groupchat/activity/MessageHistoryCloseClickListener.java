/*
 * Finishes the message history activity when the attached view is clicked, closing the history
 * screen.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * 关闭消息列表点击事件监听
 */
final class MessageHistoryCloseClickListener implements View.OnClickListener {
    final MessageHistoryActivity activity;

    MessageHistoryCloseClickListener(MessageHistoryActivity messageHistoryActivity) {
        activity = messageHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
