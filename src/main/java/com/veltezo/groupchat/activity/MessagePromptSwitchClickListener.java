/*
 * Switches message prompts for the group on or off. The new value is the opposite of the switch's
 * current state and is sent to joinGroupProcessor as 1 or 0 under code 2. It is then applied to
 * the switch, to the in-memory mute map keyed by group id, and to the stored setting
 * "message_prompt_on" as "1" or "0".
 */
package com.veltezo.groupchat.activity;

import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.selfdriving.ui.customview.SwitchView;

final class MessagePromptSwitchClickListener implements View.OnClickListener {
    final InterestGroupInfoDetailActivity activity;

    MessagePromptSwitchClickListener(InterestGroupInfoDetailActivity groupInfoDetailActivity) {
        activity = groupInfoDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        SwitchView view = (SwitchView) v;
        // Computed before setChecked, so it is the state after the tap, e.g. an unchecked switch
        // gives true and sends 1.
        boolean isChecked = !view.isChecked();
        if (isChecked) {
            activity.joinGroupProcessor.updateStatus(2, activity.groupId, 1);
        } else {
            activity.joinGroupProcessor.updateStatus(2, activity.groupId, 0);
        }
        view.setChecked(isChecked);
        GroupChatSettings.getGroupMuteMap().put(activity.groupId, isChecked);

        String mode = isChecked ? "1" : "0";
        ChatDatabaseHelper.updateSetting(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(),
                activity.groupId, "message_prompt_on", mode);
    }
}
