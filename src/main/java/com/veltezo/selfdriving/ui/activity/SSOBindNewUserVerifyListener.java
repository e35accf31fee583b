package com.veltezo.selfdriving.ui.activity;

import android.view.View;

/**
 * 验证验证码
 */
final class SSOBindNewUserVerifyListener implements View.OnClickListener {
    final SSOBindNewUserActivity activity;

    SSOBindNewUserVerifyListener(SSOBindNewUserActivity ssobindnewuseractivity) {
        super();
        activity = ssobindnewuseractivity;
    }

    @Override
    public final void onClick(View view) {
        // The countdown is cancelled before the code is sent for verification. expiresTime is
        // boxed to Long for checkValidateCode.
        activity.cancelTimer();
        activity.mCheckCodeProcessor.checkValidateCode(activity.mPhoneNum, activity.mEdtValidataCode.getText().toString(),
                activity.mUserIdentity.getPltType(), activity.mUserIdentity.getUid(),
                activity.mUserIdentity.getToken(), Long.valueOf(activity.mUserIdentity.getExpiresTime()));
    }

}
