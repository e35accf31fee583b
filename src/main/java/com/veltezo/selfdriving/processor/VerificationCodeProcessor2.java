/*
 * Drives the SMS verification flow in two independent calls: sendSmsVerificationCode asks the
 * server to send a code for the current session, and confirmVerificationCode checks a user-entered
 * code against that session. Both read the session id from AppSettings and start a fresh task with
 * executeWithoutCache; results come back through VerificationCodeListener2.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.book.SmsVerificationCodeInputInfo;
import com.veltezo.selfdriving.model.entity.book.VerificationCodeConfirmInputInfo;
import com.veltezo.selfdriving.session.AppSettings;

public final class VerificationCodeProcessor2 extends BaseProcessorV2<VerificationCodeListener2> {

    public VerificationCodeProcessor2(Context context) {
        super(context);
    }

    public void sendSmsVerificationCode() {
        SmsVerificationCodeInputInfo inputInfo = new SmsVerificationCodeInputInfo();
        // The request takes only the session id; no phone number is supplied here.
        inputInfo.setSessionID(AppSettings.getAppKey());
        SmsVerificationCodeTask smsVerificationCodeTask = new SmsVerificationCodeTask(this);
        smsVerificationCodeTask.executeWithoutCache(inputInfo);
    }

    public void confirmVerificationCode(String confirmationCode) {
        VerificationCodeConfirmInputInfo inputInfo = new VerificationCodeConfirmInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setConfirmationCode(confirmationCode);
        VerificationCodeConfirmTask verificationCodeConfirmTask = new VerificationCodeConfirmTask(this);
        verificationCodeConfirmTask.executeWithoutCache(inputInfo);
    }
}
