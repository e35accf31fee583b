/*
 * Leaves the binding flow for the home tab: the main activity starts with the HOME tab and a
 * home_login flag set to true, and then this screen finishes.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;

/**
 * SSOBind Home Click Listener
 */
final class SSOBindHomeClickListener implements View.OnClickListener {
    final SSOBindActivity activity;

    SSOBindHomeClickListener(SSOBindActivity ssobindactivity) {
        super();
        activity = ssobindactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MainFragmentActivity.class);
        intent.putExtra("home_fragment", HomeTabType.HOME);
        intent.putExtra("home_login", true);
        // 0x4000000 is FLAG_ACTIVITY_CLEAR_TOP, so an existing main activity in the task is
        // brought forward and the activities above it are removed.
        intent.setFlags(0x4000000);
        activity.startActivity(intent);
        activity.finish();
    }

}
