/*
 * Sends the resend request and maps the inherited mSuccess flag onto onResendSuccess or
 * onResendFailed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.sso.SSOResendValidateCodeRequest;
import com.veltezo.selfdriving.model.entity.sso.SSOResendValidateCodeResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public final class SSOResendValidateCodeTask extends BaseProcessorV2<SSOResendValidateCodeListener>.ProcessorTask<SSOResendValidateCodeRequest, SSOResendValidateCodeResponse> {

	protected SSOResendValidateCodeTask(SSOResendValidateCodeProcessor processor) {
        // This qualified super call binds the inner task to the processor as its enclosing
        // BaseProcessorV2.
        processor.super();

        this.processor = processor;
    }

    final SSOResendValidateCodeProcessor processor;

    @Override
    protected final void requestCallback(SSOResendValidateCodeResponse data, boolean isCache) {

    	SSOResendValidateCodeResponse response = (SSOResendValidateCodeResponse) data;

        // Success is judged by mSuccess alone; the response is not checked for null.
        if (mSuccess) {
            processor.mListener.onResendSuccess(response);
        } else {
        	// Unsuccessful replies become an HttpException built from mErrorCode, giving
        	// onResendFailed one argument type for both failure paths.
        	HttpException exception = new HttpException(mErrorCode);
        	processor.mListener.onResendFailed(exception);
        }

    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        
        processor.mListener.onResendFailed(exception);
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.SSO_RESEND_VALIDATE_CODE;
    }
}
