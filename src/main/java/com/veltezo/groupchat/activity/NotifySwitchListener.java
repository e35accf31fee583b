/*
 * Toggles the message prompt setting. The new state is sent through dataLoader with type 0 and
 * then shown on the switch. It is also stored with GroupChatSettings.setAlertEnabled and saved
 * under "message_prompt_on" with -1L as the group id.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.selfdriving.ui.customview.SwitchView;

/**
 * notify button click listener
 */
final class NotifySwitchListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    private NotifySwitchListener(GroupSettingActivity groupsettingactivity)
    {
        activity = groupsettingactivity;
    }

    NotifySwitchListener(GroupSettingActivity groupsettingactivity, byte unused)
    {
        this(groupsettingactivity);
    }

    @Override
    public final void onClick(View view)
    {
        SwitchView checkBox = (SwitchView)view;
        boolean isChecked = false;
        // The click has not changed the switch yet, so the new state is the inverse of
        // isChecked().
        if (!checkBox.isChecked())
        {
        	isChecked = true;
        } else {
            isChecked = false;
        }
        
		if (isChecked) {
			activity.dataLoader.updateStatus(0, 0L, 1);
		} else {
			activity.dataLoader.updateStatus(0, 0L, 0);
		}
        
        checkBox.setChecked(isChecked);
        GroupChatSettings.setAlertEnabled(isChecked);
        String isOnStr = "0";
        if (isChecked)
        {
            isOnStr = "1";
        }
        // MessagePromptSwitchListener saves this same key per group, but here it is saved under
        // -1L.
        ChatDatabaseHelper.updateSetting(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), -1L, "message_prompt_on", isOnStr);
    }
}
