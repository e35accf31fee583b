/*
 * Requests a verification code for a phone number; the request carries only the number, and the
 * task is passed to checkRestAsyncTask before it executes. The listener must be set in mListener
 * first.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.user.GetVerificationCodeInputInfo;

public final class VerificationCodeProcessor extends BaseProcessorV2<VerificationCodeListener> {
    public VerificationCodeProcessor(Context context) {
        super(context);
    }

    public final void requestVerificationCode(String phoneNumber) {
        GetVerificationCodeInputInfo inputInfo = new GetVerificationCodeInputInfo();
        inputInfo.setPhoneNumber(phoneNumber);

        VerificationCodeTask task = new VerificationCodeTask(this);
        checkRestAsyncTask(task);
        task.execute(inputInfo);
    }
}
