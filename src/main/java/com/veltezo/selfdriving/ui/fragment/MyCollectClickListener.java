/*
 * Opens MyCollectActivity when AppSettings.isVerboseLogging() returns true. Otherwise it calls the
 * user-center fragment's jumpToLogin.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.MyCollectActivity;

final class MyCollectClickListener implements View.OnClickListener {
    private final UserCenterFragment fragment;

    MyCollectClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppSettings.isVerboseLogging()) {
            // The fragment's mContext is the start point for the intent, while the fragment itself
            // launches it.
            Intent collectIntent = new Intent(fragment.mContext, MyCollectActivity.class);
            fragment.startActivity(collectIntent);
        } else {
            fragment.jumpToLogin();
        }
    }
}
