/*
 * Loads group message history for a MessageHistoryListener, building one MessageHistoryTask per
 * request.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.groupchat.model.MessageHistoryRequest;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * MessageHistoryProcessor
 */
public final class MessageHistoryProcessor extends BaseProcessorV2<MessageHistoryListener> {
    /**
     * Constructor of MessageHistoryProcessor.
     */
    public MessageHistoryProcessor(Context context) {
        super(context);
    }

    /**
     * Request history message list.
     */
    public final void requestHistory(MessageHistoryRequest request) {
        MessageHistoryTask historyTask = new MessageHistoryTask(this);
        // Unlike the attention requests, which call execute, this calls executeWithoutCache.
        historyTask.executeWithoutCache(request);
    }

}
