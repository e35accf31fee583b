/*
 * Sends the attention request as a GET to the group API attention path and turns the outcome into
 * an AttentionListener call. A successful response reports true; an unsuccessful response or an
 * HTTP error reports a failure.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.AttentionToInterestInputInfo;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * Attention task.
 */
public final class AttentionTask extends BaseProcessorV2<AttentionListener>.ProcessorTask<AttentionToInterestInputInfo, Object> {

    final AttentionProcessor processor;

    public AttentionTask(AttentionProcessor attentionProcessor) {
        // ProcessorTask is an inner class of the processor, so this qualified superclass
        // constructor call makes the given processor the enclosing instance.
        attentionProcessor.super();
        processor = attentionProcessor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/attentionInterestGroup",
                HttpMethod.GET);
    }

    @Override
    protected final void onError(HttpException e) {
        super.onError(e);
        if (processor.mListener != null) {
            processor.mListener.onAttentionFailed();
        }
    }

    @Override
    protected final void requestCallback(Object jsonObject, boolean isHttpSuccess) {
        if (mSuccess) {
            processor.mListener.onAttentionChanged(true);
        } else {
            processor.mListener.onAttentionFailed();
        }
    }
}
