/*
 * Sends a validation code to a phone number and later checks a code the user entered, each as one
 * task. Both requests carry the app key from AppSettings as their session ID. Each task is passed
 * to checkRestAsyncTask before it executes.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.giftcard.SendValidCodeInfo;
import com.veltezo.selfdriving.model.entity.giftcard.VerifyValidInfo;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * 验证码获取类
 */
public final class GiftCardValidCodeProcessor extends BaseProcessorV2<GiftCardValidCodeListener> {

    public GiftCardValidCodeProcessor(Context context) {
        super(context);
    }

    /**
     * 发送验证码
     */
    public final void sendValidCode(String phoneNumber) {
        SendValidCodeInfo info = new SendValidCodeInfo();
        // The session ID is the app key, not a per-user value; the verify request sets it the same
        // way.
        info.setSessionID(AppSettings.getAppKey());
        info.setPhoneNumber(phoneNumber);
        SendValidCodeTask task = new SendValidCodeTask(this);
        checkRestAsyncTask(task);
        task.execute(info);
    }

    /**
     * 验证验证码
     */
    public final void verifyValidCode(String phoneNumber, String validCode) {
        VerifyValidInfo info = new VerifyValidInfo();
        info.setSessionID(AppSettings.getAppKey());
        info.setPhoneNumber(phoneNumber);
        info.setValidateCode(validCode);
        VerifyValidCodeTask task = new VerifyValidCodeTask(this);
        checkRestAsyncTask(task);
        task.execute(info);
    }
}
