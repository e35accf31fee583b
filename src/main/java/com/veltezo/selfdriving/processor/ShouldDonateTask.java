package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.ShouldDonateData;
import com.veltezo.selfdriving.model.entity.order.ShouldDonateInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Load should donate data task.
 */
final class ShouldDonateTask extends BaseProcessorV2<ShouldDonateListener>.ProcessorTask<ShouldDonateInputInfo, ShouldDonateData> {

    final ShouldDonateProcessor mProcessor;

    /**
     * @param processor Processor instance.
     */
    public ShouldDonateTask(ShouldDonateProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    /**
     * Get request URL.
     *
     * @return The URL of request
     */
    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SHOULD_DONATE;
    }

    /**
     * Result callback of should donate data.
     *
     * @param shouldDonateData Should donate data.
     * @param isCacheData      cache data
     */
    @Override
    protected void requestCallback(ShouldDonateData shouldDonateData, boolean isCacheData) {
        // The null check lets the processor be built with no listener.
        if (mProcessor.mListener != null) {
            // The data may be null if the server returned no body.
            mProcessor.mListener.onShouldDonateLoaded(shouldDonateData);
        }
    }

    /**
     * Error handling in the case of server error.
     *
     * @param error error
     */
    @Override
    protected void onError(HttpException error) {
        // Base handling runs before the listener is told.
        super.onError(error);
        if (mProcessor.mListener != null) {
            // Failure is reported as null data, so listeners must treat null as "no answer" and
            // not as a valid result.
            mProcessor.mListener.onShouldDonateLoaded(null);
        }
    }
}
