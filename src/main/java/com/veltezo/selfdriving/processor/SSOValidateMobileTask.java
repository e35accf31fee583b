/*
 * Sends the mobile validation request and reports to SSOValidateMobileListener based on the
 * inherited mSuccess flag.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.sso.SSOValidateMobileRequest;
import com.veltezo.selfdriving.model.entity.sso.SSOValidateMobileResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public final class SSOValidateMobileTask extends BaseProcessorV2<SSOValidateMobileListener>.ProcessorTask<SSOValidateMobileRequest, SSOValidateMobileResponse> {

	protected SSOValidateMobileTask(SSOValidateMobileProcessor processor) {
        // The processor becomes the enclosing instance that the inner ProcessorTask requires.
        processor.super();

        this.processor = processor;
    }

    final SSOValidateMobileProcessor processor;

    @Override
    protected final void requestCallback(SSOValidateMobileResponse data, boolean isCache) {

    	SSOValidateMobileResponse response = (SSOValidateMobileResponse) data;

        if (mSuccess) {
            processor.mListener.onValidateSuccess(response);
        } else {
        	// An unsuccessful reply is wrapped in an HttpException built from mErrorCode, so
        	// onValidateFailed gets the same type as it does on an error.
        	HttpException exception = new HttpException(mErrorCode);
        	processor.mListener.onValidateFailed(exception);
        }

    }

    @Override
    protected final void onError(HttpException exception) {
        // The base error handling runs before the listener is told, and the original exception is
        // passed through unchanged.
        super.onError(exception);
        
        processor.mListener.onValidateFailed(exception);
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.SSO_VALIDATE_MOBILE;
    }
}
