/*
 * Requests message history with a GET to the history path and reports through the processor's
 * MessageHistoryListener. A successful response passes the parsed MessageHistoryResponse to
 * onHistoryLoaded; an unsuccessful response or an HTTP error calls onHistoryFailed.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.MessageHistoryRequest;
import com.veltezo.groupchat.model.MessageHistoryResponse;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * MessageHistoryTask
 */
public final class MessageHistoryTask extends BaseProcessorV2<MessageHistoryListener>.ProcessorTask<MessageHistoryRequest, MessageHistoryResponse> {

    final MessageHistoryProcessor processor;

    public MessageHistoryTask(MessageHistoryProcessor messageHistoryProcessor) {
        // Binds the processor as the enclosing instance of the inner ProcessorTask class.
        messageHistoryProcessor.super();
        processor = messageHistoryProcessor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/historyMessages",
                HttpMethod.GET);
    }

    @Override
    protected final void onError(HttpException e) {
        // The base error handling runs first, and then the listener learns of the failure.
        super.onError(e);
        processor.mListener.onHistoryFailed();
    }

    @Override
    protected final void requestCallback(MessageHistoryResponse jsonObject, boolean isHttpSuccess) {
        if (mSuccess) {
            processor.mListener.onHistoryLoaded(jsonObject);
        } else {
            processor.mListener.onHistoryFailed();
        }
    }
}
