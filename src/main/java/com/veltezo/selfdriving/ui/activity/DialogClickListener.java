/*
 * Click handler that shows an alert dialog on the phone-number screen through
 * DialogHelper.showAlertMessage, with its text taken from the security-verify string resources.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * 点击弹出说明
 */
final class DialogClickListener implements View.OnClickListener {

    final ModifyPhoneNumBaseActivity activity;

    DialogClickListener(ModifyPhoneNumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showAlertMessage(activity, activity.getString(R.string.security_verify_dialog_title), activity.getString(R.string.security_verify_dialog_title));
    }
}
