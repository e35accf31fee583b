/*
 * Queries the session for a SessionProcessor; a reply is reported as the inherited success flag
 * through onSessionQueried, and an HTTP error as onSessionFailed after the base error handling.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.SessionInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Session query task
 */
final class SessionQueryTask extends BaseProcessorV2<SessionListener>.ProcessorTask<SessionInputInfo, Object>
{
    final SessionProcessor mProcessor;

    /**
     * @param processor Owner processor.
     */
    public SessionQueryTask(SessionProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SESSION_QUERY;
    }

    @Override
    protected void requestCallback(Object result, boolean isCacheData) {
        // The response body is typed Object and not read; only mSuccess reaches the listener.
        mProcessor.mListener.onSessionQueried(mSuccess);
    }

    @Override
    protected void onError(HttpException error) {
        super.onError(error);
        mProcessor.mListener.onSessionFailed();
    }
}
