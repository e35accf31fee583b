/*
 * Finishes the GroupSettingActivity it holds when the attached view is clicked, closing the
 * settings screen.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * close button click listener
 */
final class SettingCloseListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    SettingCloseListener(GroupSettingActivity groupsettingactivity)
    {
        activity = groupsettingactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }

}
