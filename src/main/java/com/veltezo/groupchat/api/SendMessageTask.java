/*
 * POSTs a text message to /sendTextMessage on the group API base and reports to the owning
 * SendMessageProcessor's listener. A transport error and an unsuccessful reply both call onError
 * with the processor's current msgKey and the task's error code. A successful reply calls
 * onSuccess with that key and the parsed response. Each call is skipped when no listener is set.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.SendMessageRequest;
import com.veltezo.groupchat.model.SendMessageResponse;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 送消息共通
 */
public final class SendMessageTask extends BaseProcessorV2<SendMessageCallback>.ProcessorTask<SendMessageRequest, SendMessageResponse> {

    final SendMessageProcessor owner;

    protected SendMessageTask(SendMessageProcessor sendTaskProcessor) {
        // The qualified super call ties this inner task to its processor, which supplies the
        // listener and msgKey.
        sendTaskProcessor.super();
        owner = sendTaskProcessor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/sendTextMessage", HttpMethod.POST);
    }

    @Override
    protected final void onError(HttpException exception) {
        // Base handling runs first; after that, the listener receives mErrorCode.
        super.onError(exception);
        if (owner.mListener != null) {
            ((SendMessageCallback) owner.mListener).onError(owner.msgKey, mErrorCode);
        }
    }

    @Override
    protected final void requestCallback(SendMessageResponse result, boolean fromCache) {
        // The result is passed on only on success.
        // A reply with mSuccess false goes to onError with the same msgKey, as an HTTP error does.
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
