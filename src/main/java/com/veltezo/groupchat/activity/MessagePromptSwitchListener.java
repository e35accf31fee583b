/*
 * Toggles message prompts for one group. The new state, the opposite of the switch's current one,
 * is sent through dataLoader with type 2 and then shown on the switch. It is also put into the
 * group mute map and saved as a per-group database setting.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.selfdriving.ui.customview.SwitchView;

/**
 * group message prompt switch listener
 */
final class MessagePromptSwitchListener implements View.OnClickListener
{
    final GroupInfoDetailActivity activity;

    private MessagePromptSwitchListener(GroupInfoDetailActivity activity1)
    {
        activity = activity1;
    }

    MessagePromptSwitchListener(GroupInfoDetailActivity activity1, byte unused)
    {
        this(activity1);
    }

    @Override
    public final void onClick(View v)
    {
        SwitchView checkBox = (SwitchView)v;
        // The click has not changed the switch yet, so the new state is the inverse of
        // isChecked().
        boolean isChecked = false;
        if (!checkBox.isChecked())
        {
        	isChecked = true;
        } else {
            isChecked = false;
        }
        
		if (isChecked) {
			// The last argument is 1 for on and 0 for off, and the group id scopes the change.
			activity.dataLoader.updateStatus(2, activity.groupId, 1);
		} else {
			activity.dataLoader.updateStatus(2, activity.groupId, 0);
		}
        
        checkBox.setChecked(isChecked);
        // The map is keyed by group id and holds the new switch state.
        GroupChatSettings.getGroupMuteMap().put(activity.groupId, Boolean.valueOf(isChecked));
        String isOnStr = "0";
        if (isChecked)
        {
            isOnStr = "1";
        }
        // This passes the group id, not -1L as the settings-screen switches do, so the value is
        // stored for this group only.
        ChatDatabaseHelper.updateSetting(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), activity.groupId, "message_prompt_on", isOnStr);
    }

}
