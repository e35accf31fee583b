/*
 * Fetches join-group information with a GET to the join path and hands the parsed
 * JoinGroupInfoResponse to the processor's listener.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.JoinGroupInfoResponse;
import com.veltezo.groupchat.model.JoinGroupInputInfo;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * Join group info task.
 */
public final class JoinGroupTask extends BaseProcessorV2<JoinGroupListener>.ProcessorTask<JoinGroupInputInfo, JoinGroupInfoResponse> {

    final JoinGroupProcessor processor;

    public JoinGroupTask(JoinGroupProcessor micTopProcessor) {
        // The qualified super call makes the passed processor the enclosing instance of this inner
        // task class.
        micTopProcessor.super();
        processor = micTopProcessor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/joinChatGroup",
                HttpMethod.GET);
    }

    @Override
    protected final void requestCallback(JoinGroupInfoResponse joinGroupInfoResponse, boolean isHttpSuccess) {
        // A result is delivered only when it succeeded and a listener is set; failures and errors
        // produce no callback here.
        if (processor.mListener != null && mSuccess) {
            processor.mListener.onJoinGroupInfo(joinGroupInfoResponse);
        }
    }
}
