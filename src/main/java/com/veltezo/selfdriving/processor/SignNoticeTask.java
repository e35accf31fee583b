/*
 * Performs the sign-notice request for a SignNoticeProcessor: onLoadSuccess is called only for a
 * successful non-null reply, and onLoadFailed otherwise.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.SignNoticeRequest;
import com.veltezo.selfdriving.model.entity.order.SignNoticeResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Sign notice task.
 */
public final class SignNoticeTask extends BaseProcessorV2<SignNoticeListener>.ProcessorTask<SignNoticeRequest, SignNoticeResponse> {

    final SignNoticeProcessor mProcessor;

    /**
     * @param processor Processor reference.
     */
    protected SignNoticeTask(SignNoticeProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SIGN_NOTICE;
    }

    @Override
    protected void requestCallback(SignNoticeResponse result, boolean isCacheData) {
        // Both checks are needed, because a reply can arrive with mSuccess false or with no body.
        // Example: a parsed reply with mSuccess false goes to onLoadFailed with an HttpException
        // built from mErrorCode.
        if (result != null && mSuccess) {
            mProcessor.mListener.onLoadSuccess(result);
        } else {
            HttpException exception = new HttpException(this.mErrorCode);
            mProcessor.mListener.onLoadFailed(exception);
        }
    }

    @Override
    protected void onError(HttpException error) {
        super.onError(error);
        mProcessor.mListener.onLoadFailed(error);
    }
}
