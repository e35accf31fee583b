/*
 * Asks for a new verification code for the activity's phone number, disabling the resend button
 * first so it can't be clicked again until something, such as the countdown in ResendCodeHandler,
 * re-enables it.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.processor.SSOResendValidateCodeProcessor;

/**
 * 重新发送验证码
 */
final class SSOBindNewUserResendListener implements View.OnClickListener {
    final SSOBindNewUserActivity activity;

    SSOBindNewUserResendListener(SSOBindNewUserActivity ssobindnewuseractivity) {
        super();
        activity = ssobindnewuseractivity;
    }

    @Override
    public final void onClick(View view) {
        activity.mResendCode.setEnabled(false);
        SSOResendValidateCodeProcessor ssoresendvalidatecodeprocessor = activity.mResendCodeProcessor;
        activity.mUserIdentity.getPltType();
        activity.mUserIdentity.getUid();
        ssoresendvalidatecodeprocessor.resendValidateCode(activity.mPhoneNum);
    }

}
