/*
 * Runnable that marks the current user's stored messages in the activity's group as failed,
 * through the chat database helper. It reads only the identity and group id and touches no views.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;

/**
 * 修改群消息发送状态
 */
final class GroupMessageSyncRunnable implements Runnable {
    final InterestGroupChattingActivity activity;

    GroupMessageSyncRunnable(InterestGroupChattingActivity groupChattingActivity) {
        activity = groupChattingActivity;
    }

    @Override
    public final void run() {
        ChatDatabaseHelper.updateMessageToFailed(activity.getApplicationContext(),
            GroupChatSettings.getCurrentIdentity(), activity.groupId);
    }
}
