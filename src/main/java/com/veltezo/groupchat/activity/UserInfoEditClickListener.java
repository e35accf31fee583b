/*
 * Opens UserInfoEditActivity on click, passing the current identity's user info, loaded from the
 * database at that moment, under the "send_user_info" extra.
 */
package com.veltezo.groupchat.activity;

import android.content.Intent;
import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;

/**
 * user info click listener
 */
final class UserInfoEditClickListener implements View.OnClickListener
{
	final GroupSettingActivity activity;

	UserInfoEditClickListener(GroupSettingActivity groupsettingactivity)
	{
		activity = groupsettingactivity;
	}

	@Override
	public void onClick(View view)
	{
        Intent userInfoIntent = new Intent(activity, UserInfoEditActivity.class);
        // The database read happens on the click's thread before the activity starts, so the
        // editor gets the latest stored info.
        userInfoIntent.putExtra("send_user_info", ChatDatabaseHelper.loadUserInfo(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity()));
		activity.startActivity(userInfoIntent);
	}
}
