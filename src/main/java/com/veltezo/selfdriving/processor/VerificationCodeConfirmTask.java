/*
 * Posts a verification code to ApiUrl.VERIFICATION_CODE_CONFIRM and reports its validity to
 * VerificationCodeListener2.onCodeConfirmed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.book.VerificationCodeConfirmData;
import com.veltezo.selfdriving.model.entity.book.VerificationCodeConfirmInputInfo;

final class VerificationCodeConfirmTask extends BaseProcessorV2<VerificationCodeListener2>.ProcessorTask<VerificationCodeConfirmInputInfo, VerificationCodeConfirmData> {

    VerificationCodeProcessor2 processor;
    VerificationCodeConfirmTask(VerificationCodeProcessor2 processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.VERIFICATION_CODE_CONFIRM;
    }

    @Override
    protected void requestCallback(VerificationCodeConfirmData verificationCodeConfirmData, boolean fromCache) {
        // The server's isValid flag counts only when the request succeeded and returned data;
        // otherwise false is reported, so the listener sees a failed request as an invalid code.
        if (mSuccess && verificationCodeConfirmData != null) {
            processor.mListener.onCodeConfirmed(verificationCodeConfirmData.getIsValid());
        } else {
            processor.mListener.onCodeConfirmed(false);
        }
    }
}
