/*
 * Opens MyRemarkActivity when AppSettings.isVerboseLogging() returns true. Otherwise it calls the
 * user-center fragment's jumpToLogin.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.MyRemarkActivity;

final class MyRemarkClickListener implements View.OnClickListener {
    private final UserCenterFragment fragment;

    MyRemarkClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppSettings.isVerboseLogging()) {
            // No extras are passed, so the remark screen gets no order or product data from here.
            Intent remarkIntent = new Intent(fragment.mContext, MyRemarkActivity.class);
            fragment.startActivity(remarkIntent);
        } else {
            fragment.jumpToLogin();
        }
    }
}
