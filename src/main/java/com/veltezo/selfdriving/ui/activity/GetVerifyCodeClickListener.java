/*
 * On a tap of get-code, reads the phone field into the activity's shared currentPhoneNum. If the
 * number validates, it clears the code field's hint, focuses that field, starts the resend
 * countdown and asks the processor to send a code to that number.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * 获取验证码点击监听
 */
final class GetVerifyCodeClickListener implements View.OnClickListener {

    final ModifyPhoneNumBaseActivity activity;

    private GetVerifyCodeClickListener(ModifyPhoneNumBaseActivity activity) {
        this.activity = activity;
    }

    GetVerifyCodeClickListener(ModifyPhoneNumBaseActivity activity, byte b) {
        this(activity);
    }

    @Override
    public void onClick(View view) {
        activity.currentPhoneNum = activity.phoneNum.getText() == null ? ""
                : activity.phoneNum.getText().toString();
        boolean isValid = activity.isValidPhoneNumber(activity.currentPhoneNum);
        if (isValid) {
            activity.verifyCode.setHint(null);
            activity.verifyCode.requestFocus();
            activity.showCountDown();
            activity._getVerificationCodeProcessor.requestVerificationCode(activity.currentPhoneNum);
        }
    }

}
