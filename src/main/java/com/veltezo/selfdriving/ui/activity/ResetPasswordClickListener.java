/*
 * Shows an alert dialog built from a string resource through DialogHelper.showAlertMessage when
 * the view is clicked, and changes nothing else on the reset password screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * Reset Password Click Listener
 */
final class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordClickListener(ResetPasswordActivity resetpasswordactivity) {
        super();
        activity = resetpasswordactivity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.showAlertMessage(activity, activity.getString(0x7f06083b), activity.getString(0x7f06083b));
    }

}
