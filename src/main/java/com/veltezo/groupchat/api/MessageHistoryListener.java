package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.MessageHistoryResponse;

/**
 * MessageHistoryListener
 */
public interface MessageHistoryListener {
    /**
     * Called when get history message list.
     */
    void onHistoryLoaded(MessageHistoryResponse response);

    /**
     * Called when load history message list failed.
     */
    void onHistoryFailed();
}
