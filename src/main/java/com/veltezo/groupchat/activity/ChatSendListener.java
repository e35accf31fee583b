/*
 * Handles the result of sending a chat message. It updates the message's stored send status for
 * the current identity and group, then updates the matching adapter item. An error stores status 3
 * with id -1, and a success stores status 2 with the message id from the response.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.SendMessageResponse;
import com.veltezo.groupchat.api.SendMessageCallback;

/**
 * 聊天发送监听器
 */
final class ChatSendListener implements SendMessageCallback {
    final GroupChattingActivity activity;

    ChatSendListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String messageKey, int status) {
        // 3 表示发送失败
        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId,
                messageKey, -1L, 3);
        // The adapter is updated directly here, with no UI handler message in between, unlike the
        // audio upload path.
        activity.chatAdapter.updateItemStatus(messageKey, 3);
    }

    @Override
    public final void onSuccess(String messageKey, SendMessageResponse result) {
        // 更新状态，2 表示发送成功
        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId,
                messageKey, result.getMessageId(), 2);
        activity.chatAdapter.updateItemStatus(messageKey, 2);
    }
}
