/*
 * Starts a new thread running AllTagsRunnable when the delayed retry message from
 * TagResultCallback arrives. That message has what value 1, and it is handled on the looper of the
 * thread that created the manager.
 */
package com.veltezo.groupchat.service;

import android.os.Handler;
import android.os.Message;

/**
 * Retry handler
 */
final class RetryHandler extends Handler {

    final PushTagManager tagManager;

    RetryHandler(PushTagManager tagManager) {
        this.tagManager = tagManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 1:
                    Thread setAllTagsThread = new Thread(new AllTagsRunnable(tagManager));
                    setAllTagsThread.start();
                    break;
                default:
                    break;
            }
        }
    }
}
