/*
 * Flips the "bubble" alert switch on click. The new state is the opposite of the switch's current
 * one. It is shown on the switch, stored through GroupChatSettings.setAlertOption, and saved in
 * the database as "1" or "0".
 */
package com.veltezo.groupchat.activity;

import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.selfdriving.ui.customview.SwitchView;

/**
 * bubble button click listener
 */
final class BubbleSwitchListener implements View.OnClickListener
{
    final GroupSettingActivity activity;

    private BubbleSwitchListener(GroupSettingActivity groupsettingactivity)
    {
        activity = groupsettingactivity;
    }

    /**
     * The byte argument is ignored; it only picks this package-visible constructor over the
     * private one.
     */
    BubbleSwitchListener(GroupSettingActivity groupsettingactivity, byte unused)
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
        checkBox.setChecked(isChecked);
        GroupChatSettings.setAlertOption(isChecked, "bubble");
        String isOnStr = "0";
        if (isChecked)
        {
            isOnStr = "1";
        }
        // -1L is passed in place of a group id, as NotifySwitchListener and PushSwitchListener
        // also do.
        ChatDatabaseHelper.updateSetting(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), -1L, "bubble", isOnStr);
    }
}
