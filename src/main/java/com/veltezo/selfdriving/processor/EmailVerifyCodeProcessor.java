/*
 * Builds the verify-code request from the app key and the requested height and width, then runs it
 * on a new EmailVerifyCodeTask.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.user.EmailRegisterVerifyCodeInputInfo;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * 获取邮箱注册校验码
 */
public final class EmailVerifyCodeProcessor extends BaseProcessorV2<EmailVerifyCodeListener> {

    /**
     * No listener is set here; the task checks for null, so an unset listener just silences
     * results.
     */
    public EmailVerifyCodeProcessor(Context context) {
        super(context);
    }

    public final void requestEmailVerifyCode(int height, int width) {
        EmailRegisterVerifyCodeInputInfo verifyCodeInputInfo = new EmailRegisterVerifyCodeInputInfo();
        verifyCodeInputInfo.setSessionID(AppSettings.getAppKey());
        verifyCodeInputInfo.setHeight(height);
        verifyCodeInputInfo.setWidth(width);
        EmailVerifyCodeTask task = new EmailVerifyCodeTask(this);
        task.execute(verifyCodeInputInfo);

    }

}
