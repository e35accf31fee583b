/*
 * Handles UI updates for the history screen. Code 1 redraws the history view through the
 * activity's static helper, and code 2 hands the activity's messageList to the adapter. Null
 * messages and other codes are ignored. As a Handler, it runs on the thread of the looper it was
 * created with.
 */
package com.veltezo.groupchat.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The class does UI update job.
 * 
 */
public final class MessageHistoryHandler extends Handler {
    final MessageHistoryActivity activity;

    public MessageHistoryHandler(MessageHistoryActivity messageHistoryActivity) {
        activity = messageHistoryActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    MessageHistoryActivity.updateHistoryView(activity);
                    break;
                case 2:
                    activity.messageAdapter.setMessages(activity.messageList, true);
                    break;
                default:
                    break;
            }
        }
    }
}
