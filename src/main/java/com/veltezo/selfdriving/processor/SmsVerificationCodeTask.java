/*
 * Asks ApiUrl.SMS_VERIFICATION_CODE to send an SMS code and reports the result to
 * VerificationCodeListener2.onSmsCodeSent.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.book.SmsVerificationCodeData;
import com.veltezo.selfdriving.model.entity.book.SmsVerificationCodeInputInfo;

final class SmsVerificationCodeTask extends BaseProcessorV2<VerificationCodeListener2>.ProcessorTask<SmsVerificationCodeInputInfo, SmsVerificationCodeData> {

    VerificationCodeProcessor2 processor;
    SmsVerificationCodeTask(VerificationCodeProcessor2 processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SMS_VERIFICATION_CODE;
    }

    @Override
    protected void requestCallback(SmsVerificationCodeData smsCodeData, boolean fromCache) {
        // The server's isSent flag is used only when the request succeeded and returned data; a
        // failed request or a null body both report false.
        if (mSuccess && smsCodeData != null) {
            processor.mListener.onSmsCodeSent(smsCodeData.getIsSent());
        } else {
            processor.mListener.onSmsCodeSent(false);

        }
    }
}
