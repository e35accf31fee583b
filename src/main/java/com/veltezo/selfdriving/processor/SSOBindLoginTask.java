/*
 * Sends the bind-login request and chooses the listener call from the inherited mSuccess flag;
 * unsuccessful replies and errors both reach onBindLoginFailed with mErrorMsg.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.sso.SSOBindLoginRequest;
import com.veltezo.selfdriving.model.entity.sso.SSOBindLoginResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public final class SSOBindLoginTask extends BaseProcessorV2<SSOBindLoginListener>.ProcessorTask<SSOBindLoginRequest, SSOBindLoginResponse> {

	protected SSOBindLoginTask(SSOBindLoginProcessor processor) {
        // ProcessorTask needs an enclosing BaseProcessorV2, which this qualified super call
        // supplies.
        processor.super();

        this.processor = processor;
    }

    final SSOBindLoginProcessor processor;

    @Override
    protected final void requestCallback(SSOBindLoginResponse data, boolean isCache) {

    	SSOBindLoginResponse response = (SSOBindLoginResponse) data;

        if (mSuccess) {
            processor.mListener.onBindLoginSuccess(response);
        } else {
        	processor.mListener.onBindLoginFailed(mErrorMsg);
        }

    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        // mErrorMsg is passed on instead of the exception itself, to match the listener's
        // string-only failure method.
        processor.mListener.onBindLoginFailed(mErrorMsg);
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.SSO_BIND_LOGIN;
    }
}
