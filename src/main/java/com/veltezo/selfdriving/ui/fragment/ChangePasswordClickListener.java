/*
 * Opens ChangePasswordActivity from the user center when AppSettings.isVerboseLogging() returns
 * true, and otherwise calls the fragment's jumpToLogin.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
    private final UserCenterFragment fragment;

    ChangePasswordClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The same check guards the collect, order, remark and coupons listeners, so each follows
        // this open-or-jumpToLogin pattern.
        if (AppSettings.isVerboseLogging()) {
            Intent changePasswordIntent = new Intent(fragment.mContext, ChangePasswordActivity.class);
            fragment.startActivity(changePasswordIntent);
        } else {
            fragment.jumpToLogin();
        }
    }

}
