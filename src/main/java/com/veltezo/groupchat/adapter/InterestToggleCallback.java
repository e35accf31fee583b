/*
 * Completes a follow or unfollow for one interest group once the request returns. Both paths
 * update the group's selected flag, refresh the adapter, store the cared status for the current
 * identity and reload push tags. Following then opens ChooseTourStatusActivity, while unfollowing
 * deletes the group's stored messages and shows a toast. The follow button is enabled again after
 * either path, and a failure only shows a toast.
 */
package com.veltezo.groupchat.adapter;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.groupchat.activity.ChooseTourStatusActivity;
import com.veltezo.groupchat.api.AttentionListener;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.GroupSessionInfo;
import com.veltezo.groupchat.model.GroupSimpleInfo;
import com.veltezo.groupchat.service.PushTagManager;

final class InterestToggleCallback implements AttentionListener {
    final GroupInfoAdapter adapter;
    private GroupSessionInfo group;
    private TextView button;

    public InterestToggleCallback(GroupInfoAdapter adapter, GroupSessionInfo group, TextView button) {
        this.adapter = adapter;
        this.group = group;
        this.button = button;
    }

    @Override
    public final void onAttentionChanged(boolean attentioned) {
        if (attentioned) {
            // The flag is set before the refresh so that getView draws the new button label.
            group.setSelected(true);
            adapter.notifyDataSetChanged();
            ChatDatabaseHelper.updateCaredStatus(adapter.context, GroupChatSettings.getCurrentIdentity(), group.getJoinTime(), true);
            PushTagManager.getInstance(adapter.context).reloadAllTags();
            GroupSimpleInfo info = new GroupSimpleInfo();
            info.setGroupId(group.getJoinTime());
            info.setGroupName(group.getUserIdentity());
            info.setGroupDesc(group.getSignature());
            // Uses the same format that GroupInfoAdapter expects: "3,1,2,0" gives online 3,
            // planning 1, playing 2 and back 0.
            String[] parts = group.getNickName().split(",");
            info.setOnlineCount(Integer.parseInt(parts[0]));
            info.setPlanningCount(Integer.parseInt(parts[1]));
            info.setPlayingCount(Integer.parseInt(parts[2]));
            info.setBackCount(Integer.parseInt(parts[3]));
            info.setIsCared(group.isSelected());
            // let the user choose a travel status
            Intent intent = new Intent(adapter.context, ChooseTourStatusActivity.class);
            intent.putExtra("intent_is_first", true);
            intent.putExtra("intent_group_info", info);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else {
            group.setSelected(false);
            adapter.notifyDataSetChanged();
            ChatDatabaseHelper.updateCaredStatus(adapter.context, GroupChatSettings.getCurrentIdentity(), group.getJoinTime(), false);
            PushTagManager.getInstance(adapter.context).reloadAllTags();
            // Unfollowing also removes the group's messages stored for this identity.
            ChatDatabaseHelper.deleteGroupMessage(adapter.context, GroupChatSettings.getCurrentIdentity(), group.getJoinTime());
            Toast.makeText(adapter.context, adapter.context.getString(2131101058), Toast.LENGTH_SHORT).show();
        }
        // Runs for both outcomes and undoes the disable done in AttentionClickListener.onClick.
        button.setEnabled(true);
    }

    @Override
    public final void onAttentionFailed() {
        // Only a toast is shown here; the group's selected flag is left as it was.
        Toast.makeText(adapter.context, adapter.context.getString(2131100464), Toast.LENGTH_SHORT).show();
    }
}
