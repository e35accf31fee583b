/*
 * Handles the logout confirmation dialog. Only the positive button acts: it shows the is_logout
 * progress dialog and calls mUserProcessor.restoreSession().
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.DialogInterface;

import com.veltezo.selfdriving.R;

final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
    private final UserCenterFragment fragment;

    LogoutDialogClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button and any other value fall through without action. AlertDialog closes
        // itself after a button press.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                //登出
                fragment.showProgressDialog(R.string.is_logout);
                fragment.mUserProcessor.restoreSession();
            }
            break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
            default:
                break;
        }
    }
}
