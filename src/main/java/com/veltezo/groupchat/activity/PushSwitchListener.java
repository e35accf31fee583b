/*
 * Turns message push on or off. Switching off calls setMainTags on PushTagManager, and switching
 * on calls reloadAllTags. In both cases dataLoader gets type 1, GroupChatSettings.setNotifyEnabled
 * gets the new state, and "message_on" is saved under -1L.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.service.PushTagManager;
import com.veltezo.selfdriving.ui.customview.SwitchView;

/**
 * message on button click listener
 */
final class PushSwitchListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    private PushSwitchListener(GroupSettingActivity groupsettingactivity)
    {
        activity = groupsettingactivity;
    }

    PushSwitchListener(GroupSettingActivity groupsettingactivity, byte unused)
    {
        this(groupsettingactivity);
    }

    @Override
    public final void onClick(View view)
    {
        SwitchView checkBox = (SwitchView)view;
        boolean isChecked = false;
        if (!checkBox.isChecked())
        {
            isChecked = true;
        } else
        {
            isChecked = false;
        }
        // The tag call and the dataLoader update both come before the switch, setting and database
        // are changed.
        if (!isChecked)
        {
            PushTagManager.getInstance(activity.getApplicationContext()).setMainTags();
            activity.dataLoader.updateStatus(1, 0L, 0);
        } else
        {
            PushTagManager.getInstance(activity.getApplicationContext()).reloadAllTags();
            activity.dataLoader.updateStatus(1, 0L, 1);
        }
        // The new state is shown on the activity's thirdSwitch field rather than set through the
        // clicked view.
        activity.thirdSwitch.setChecked(isChecked);
        GroupChatSettings.setNotifyEnabled(isChecked);
        String isOnStr = "0";
        if (isChecked)
        {
            isOnStr = "1";
        }
        ChatDatabaseHelper.updateSetting(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), -1L, "message_on", isOnStr);
    }
}
