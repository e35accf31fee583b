/*
 * Opens the reset password screen from the bind-existing-user screen on click, as a plain start
 * with no result expected and without closing this screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到重置密码页面
 */
final class SSOBindOldUserResetListener implements View.OnClickListener {
    final SSOBindOldUserActivity activity;

    SSOBindOldUserResetListener(SSOBindOldUserActivity ssobindolduseractivity) {
        super();
        activity = ssobindolduseractivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPasswordActivity.class);
        activity.startActivity(intent);
    }
}
