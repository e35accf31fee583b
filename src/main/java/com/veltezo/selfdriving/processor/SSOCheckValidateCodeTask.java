/*
 * Sends the code check request and reports to SSOCheckValidateCodeListener, judging success by the
 * inherited mSuccess flag.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.sso.SSOCheckValidateCodeRequest;
import com.veltezo.selfdriving.model.entity.sso.SSOCheckValidateCodeResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public final class SSOCheckValidateCodeTask extends BaseProcessorV2<SSOCheckValidateCodeListener>.ProcessorTask<SSOCheckValidateCodeRequest, SSOCheckValidateCodeResponse> {

	protected SSOCheckValidateCodeTask(SSOCheckValidateCodeProcessor processor) {
        // Binds this inner ProcessorTask to the given processor as its enclosing instance.
        processor.super();

        this.processor = processor;
    }

    final SSOCheckValidateCodeProcessor processor;

    @Override
    protected final void requestCallback(SSOCheckValidateCodeResponse data, boolean isCache) {

    	SSOCheckValidateCodeResponse response = (SSOCheckValidateCodeResponse) data;

        if (mSuccess) {
            processor.mListener.onCheckSuccess(response);
        } else {
        	// A reply without success becomes an HttpException built from mErrorCode, so
        	// onCheckFailed receives the same type on both failure paths.
        	HttpException exception = new HttpException(mErrorCode);
        	processor.mListener.onCheckFailed(exception);
        }

    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);

        // On errors, the original exception is passed through after the base handling.
        processor.mListener.onCheckFailed(exception);
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.SSO_CHECK_VALIDATE_CODE;
    }
}
