/*
 * Success carries the verify-code data; failure has no arguments, so the cause is not passed on.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.user.EmailRegisterVerifyCodeData;

public interface EmailVerifyCodeListener {
    void onGetEmailRegisterVerifyCodeSuccess(EmailRegisterVerifyCodeData verifyCodeData);

    void onGetEmailRegisterVerifyCodeFailed();
}
