/*
 * Performs the social-share request for a SocialShareProcessor, sending a successful non-null
 * reply to onLoadSuccess and every other outcome to onLoadFailed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.sso.SocialShareRequest;
import com.veltezo.selfdriving.model.entity.sso.SocialShareResponse;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Social share task.
 */
public final class SocialShareTask extends BaseProcessorV2<SocialShareListener>.ProcessorTask<SocialShareRequest, SocialShareResponse> {

    final SocialShareProcessor mProcessor;

    /**
     * @param processor Processor reference.
     */
    protected SocialShareTask(SocialShareProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SOCIAL_SHARE;
    }

    @Override
    protected void requestCallback(SocialShareResponse result, boolean isCacheData) {
        // Example: mSuccess true but no body still fails, with an HttpException made from the
        // inherited mErrorCode rather than from a network error.
        if (mSuccess && result != null) {
            mProcessor.mListener.onLoadSuccess(result);
        } else {
            HttpException exception = new HttpException(this.mErrorCode);
            mProcessor.mListener.onLoadFailed(exception);
        }
    }

    @Override
    protected void onError(HttpException error) {
        // Base error handling runs first, then the original HttpException is passed on unchanged.
        super.onError(error);
        mProcessor.mListener.onLoadFailed(error);
    }
}
