/*
 * Requests ApiUrl.EMAIL_REGISTER_VERIFY_CODE and maps three outcomes onto EmailVerifyCodeListener:
 * a transport error and an unsuccessful response both call the failed callback, and only a
 * successful response delivers the data. Every path first checks that a listener is set.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.EmailRegisterVerifyCodeData;
import com.veltezo.selfdriving.model.entity.user.EmailRegisterVerifyCodeInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class EmailVerifyCodeTask extends BaseProcessorV2<EmailVerifyCodeListener>.ProcessorTask<EmailRegisterVerifyCodeInputInfo, EmailRegisterVerifyCodeData> {

    final EmailVerifyCodeProcessor mProcessor;

    EmailVerifyCodeTask(EmailVerifyCodeProcessor emailVerifyCodeProcessor) {
        emailVerifyCodeProcessor.super();
        mProcessor = emailVerifyCodeProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.EMAIL_REGISTER_VERIFY_CODE;
    }

    @Override
    protected void onError(HttpException httpException) {
        super.onError(httpException);
        // mProcessor is already typed EmailVerifyCodeProcessor, so the cast below changes nothing.
        if (mProcessor.mListener != null) {
            ((EmailVerifyCodeProcessor) mProcessor).mListener.onGetEmailRegisterVerifyCodeFailed();
        }
    }

    @Override
    protected void requestCallback(EmailRegisterVerifyCodeData verifyCodeData, boolean needCache) {
        // mSuccess comes from the inherited task state; when false, verifyCodeData is dropped.
        if (mSuccess) {
            if (mProcessor.mListener != null) {
                ((EmailVerifyCodeProcessor) mProcessor).mListener.onGetEmailRegisterVerifyCodeSuccess(verifyCodeData);
            }
        } else {
            // This is the same failure callback as onError, so the listener cannot tell a
            // transport error from a rejected request.
            if (mProcessor.mListener != null) {
                ((EmailVerifyCodeProcessor) mProcessor).mListener.onGetEmailRegisterVerifyCodeFailed();
            }
        }
    }

}
