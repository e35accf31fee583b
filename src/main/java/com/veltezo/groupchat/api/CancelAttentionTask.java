/*
 * Mirrors the attention task for withdrawing attention: it sends a GET to the cancel path and
 * reports success as onAttentionChanged(false), so one listener can tell the two outcomes apart by
 * the flag. An unsuccessful response and an HTTP error both end in onAttentionFailed.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.NotAttentionToInterestInputInfo;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * Cancel attention task.
 */
public final class CancelAttentionTask extends BaseProcessorV2<AttentionListener>.ProcessorTask<NotAttentionToInterestInputInfo, Object> {

    final AttentionProcessor processor;

    public CancelAttentionTask(AttentionProcessor attentionProcessor) {
        // The qualified super call sets the processor as the enclosing instance of the inner
        // ProcessorTask class.
        attentionProcessor.super();
        processor = attentionProcessor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return new GroupApiRequest("/cancelAttentionInterestGroup",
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
            processor.mListener.onAttentionChanged(false);
        } else {
            processor.mListener.onAttentionFailed();
        }
    }
}
