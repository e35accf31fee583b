/*
 * Sends the SSO bind request and reports to SSOBindListener; both failure paths give the listener
 * an HttpException.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.sso.SSOBindRequest;
import com.veltezo.selfdriving.model.entity.sso.SSOBindResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public final class SSOBindTask extends BaseProcessorV2<SSOBindListener>.ProcessorTask<SSOBindRequest, SSOBindResponse> {

	protected SSOBindTask(SSOBindProcessor processor) {
        // This qualified super call makes the given processor the enclosing instance of this inner
        // task.
        processor.super();

        this.processor = processor;
    }

    final SSOBindProcessor processor;

    @Override
    protected final void requestCallback(SSOBindResponse data, boolean isCache) {

        SSOBindResponse response = (SSOBindResponse) data;

        if (mSuccess) {
            processor.mListener.onBindRequestSuccess(response);
        } else {
            // An unsuccessful reply is wrapped in an HttpException built from the inherited
            // mErrorCode, so the listener gets the same type as it does from onError.
            HttpException exception = new HttpException(mErrorCode);
            processor.mListener.onBindRequestFailed(exception);
        }

    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);

        processor.mListener.onBindRequestFailed(exception);
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.SSO_BIND;
    }
}
