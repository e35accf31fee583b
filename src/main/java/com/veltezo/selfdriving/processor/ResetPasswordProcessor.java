/*
 * Starts an uncached password reset request, either by phone number or by email.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.user.ResetPasswordInputInfo;

/**
 * @desction: 重置密码请求处理器
 */

public final class ResetPasswordProcessor extends BaseProcessorV2<ResetPasswordListener> {


    public ResetPasswordProcessor(Context context) {
        super(context);
    }

    public final void resetByPhone(String phone) {
        ResetPasswordTask task = new ResetPasswordTask(this);

        ResetPasswordInputInfo inputInfo = new ResetPasswordInputInfo();
        // Only the phone number is set; the type keeps whatever default ResetPasswordInputInfo
        // gives it.
        inputInfo.setPhoneNum(phone);

        task.executeWithoutCache(inputInfo);
    }

    public final void resetByEmail(String email) {
        ResetPasswordTask task = new ResetPasswordTask(this);

        ResetPasswordInputInfo inputInfo = new ResetPasswordInputInfo();
        // Type 1 is set together with the email, whereas the phone path leaves the type unchanged.
        inputInfo.setType(1);
        inputInfo.setEmail(email);

        task.executeWithoutCache(inputInfo);
    }
}
