/*
 * On click, loads the current identity's user info from the database through
 * ChatDatabaseHelper.loadUserInfo.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;

/**
 * user info sync task
 */
final class SyncUserInfoClickListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    private SyncUserInfoClickListener(GroupSettingActivity groupsettingactivity)
    {
        activity = groupsettingactivity;
    }

    /**
     * The byte argument is ignored; it only picks this package-visible constructor over the
     * private one.
     */
    SyncUserInfoClickListener(GroupSettingActivity groupsettingactivity, byte unused)
    {
        this(groupsettingactivity);
    }

    @Override
    public final void onClick(View view)
    {
        ChatDatabaseHelper.loadUserInfo(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity());
    }
}
