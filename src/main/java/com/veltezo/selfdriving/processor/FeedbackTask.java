/*
 * Submits feedback for an UpgradeProcessor and reports only the inherited success flag to its
 * listener; the response body is typed Object and never read.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.setting.FeedbackInputInfo;

/**
 * Submit feedback task.
 */
final class FeedbackTask extends BaseProcessorV2<UpgradeListener>.ProcessorTask<FeedbackInputInfo, Object> {

    final UpgradeProcessor mProcessor;

    /**
     * @param processor Processor reference.
     */
    protected FeedbackTask(UpgradeProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.FEEDBACK;
    }

    @Override
    protected void requestCallback(Object result, boolean isCacheData) {
        // The outcome comes from mSuccess, not from the result argument.
        mProcessor.mListener.onFeedback(mSuccess);
    }
}
