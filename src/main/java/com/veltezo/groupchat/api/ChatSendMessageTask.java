/*
 * Posts a chat send request to /chatSendMessage on the group API base and reports to the owning
 * ChatMessageProcessor's listener. A transport error and a reply marked unsuccessful both call
 * onError with the processor's current msgKey and the task's error code. A successful reply calls
 * onSuccess with the same key and the parsed response. Each listener call is skipped when no
 * listener is set.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.ChatSendMessaegRequest;
import com.veltezo.groupchat.model.SendMessageResponse;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 发送消息共通
 */
public final class ChatSendMessageTask extends
        BaseProcessorV2<SendMessageCallback>.ProcessorTask<ChatSendMessaegRequest, SendMessageResponse> {

    final ChatMessageProcessor owner;

    protected ChatSendMessageTask(ChatMessageProcessor chatMessageProcessor) {
        // The qualified super call binds this inner task to its processor, so the task reaches
        // that processor's listener and msgKey.
        chatMessageProcessor.super();
        owner = chatMessageProcessor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/chatSendMessage", HttpMethod.POST);
    }

    @Override
    protected final void onError(HttpException exception) {
        // The base handling runs before the listener is told. If no listener is registered, the
        // failure reaches no one.
        super.onError(exception);
        if (owner.mListener != null) {
            ((SendMessageCallback) owner.mListener).onError(owner.msgKey, mErrorCode);
        }
    }

    @Override
    protected final void requestCallback(SendMessageResponse result, boolean fromCache) {
        // The result is passed on only on success.
        // A reply with mSuccess false goes to onError, as an HTTP error does.
        if (mSuccess) {
            if (owner.mListener != null) {
                ((SendMessageCallback) owner.mListener).onSuccess(owner.msgKey, result);
            }
        } else {
            if (owner.mListener != null) {
                ((SendMessageCallback) owner.mListener).onError(owner.msgKey, mErrorCode);
            }
        }
    }
}
