/*
 * Receives a group member list and compares its update time with the one stored for that group and
 * the current identity. Only when the server's time is newer does it post WHAT_SAVE_GROUP_MEMBER
 * to the service handler, so the save runs on the handler's looper rather than in this callback.
 */
package com.veltezo.groupchat.service;

import android.os.Message;

import com.veltezo.groupchat.api.GroupMemberCallback;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.GroupMemberResponse;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.log.Logger;

/**
 * Group member list get successfully listener
 */
final class GroupMemberResponseListener implements GroupMemberCallback {

    final GroupChatService service;

    GroupMemberResponseListener(GroupChatService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(GroupMemberResponse response) {
        String groupMemberUpdateTime = ChatDatabaseHelper.loadGroupMemberUpdateTime(
                service.getApplicationContext(), response.getGroupId(),
                GroupChatSettings.getCurrentIdentity());
        // A missing stored time counts as "0", so any positive server time, such as "1500", is
        // treated as newer. Both values are parsed with Long.parseLong, so a non-numeric string
        // throws NumberFormatException.
        if (groupMemberUpdateTime == null) {
            groupMemberUpdateTime = "0";
        }
        Logger.info(GroupChatService.TAG, "groupMemberUpdateTime from DB : " + groupMemberUpdateTime);
        // only update when the server data is newer than the stored one
        if (Long.parseLong(groupMemberUpdateTime) < Long.parseLong(response.getUpdateTime())) {
            Message message = service.mHandler.obtainMessage(
                    ServiceHandler.WHAT_SAVE_GROUP_MEMBER, response);
            service.mHandler.sendMessage(message);
        }
    }
}
