/*
 * Opens MyOrderCentreActivity when AppSettings.isVerboseLogging() returns true. Otherwise it calls
 * the user-center fragment's jumpToLogin.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.MyOrderCentreActivity;

final class MyOrderClickListener implements View.OnClickListener {
    private final UserCenterFragment fragment;

    MyOrderClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (AppSettings.isVerboseLogging()) {
            // The fragment's mContext builds the intent, and fragment.startActivity launches it
            // with no extras.
            Intent orderIntent = new Intent(fragment.mContext, MyOrderCentreActivity.class);
            fragment.startActivity(orderIntent);
        } else {
            fragment.jumpToLogin();
        }
    }
}
