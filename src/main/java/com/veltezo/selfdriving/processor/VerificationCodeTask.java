/*
 * Requests a verification code from VERIFICATION_CODE; the response body is ignored, and only
 * mSuccess picks the callback.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.GetVerificationCodeInputInfo;

final class VerificationCodeTask extends
        BaseProcessorV2<VerificationCodeListener>.ProcessorTask<GetVerificationCodeInputInfo, Object> {

    VerificationCodeProcessor processor;

    VerificationCodeTask(VerificationCodeProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.VERIFICATION_CODE;
    }

    @Override
    protected final void requestCallback(Object data, boolean fromCache) {
        // A reply with mSuccess false ends in getVerificationCodeFailed; errors go to the
        // inherited onError, which is not overridden here.
        if (mSuccess) {
            processor.mListener.getVerificationCodeSuccess();
        } else {
            processor.mListener.getVerificationCodeFailed();
        }
    }
}
