/*
 * Handles the first history fetch when a chat opens. Displayable messages that come back are
 * stored in the database. Then, whether the fetch succeeded, came back empty or failed, the
 * activity calls loadLocalMessages(20) and the group's messages are marked read. The screen is
 * filled from the database, and the network response only adds to it.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.MessageHistoryResponse;
import com.veltezo.groupchat.model.MessageInfo;
import com.veltezo.groupchat.api.MessageHistoryListener;
import com.veltezo.groupchat.util.MessageFilter;

import java.util.List;

/**
 * 历史消息加载监听器
 */
final class HistoryLoadListener implements MessageHistoryListener {
    final GroupChattingActivity activity;

    HistoryLoadListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHistoryFailed() {
        // 加载失败
        activity.loadLocalMessages(20);
        // 更新
        ChatDatabaseHelper.updateMessageToRead(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId);
    }

    @Override
    public final void onHistoryLoaded(MessageHistoryResponse response) {
        if (response != null && response.getMessageList() != null && !response.getMessageList().isEmpty()) {
            List<MessageInfo> messageList = MessageFilter.filterDisplayableMessages(response.getMessageList());
            List<ChatMessage> messageLists = activity.toChatMessages(messageList);
            // 持久化处理，写入数据库
            ChatDatabaseHelper.saveMemberMessages(activity.getApplicationContext(),
                    messageLists, GroupChatSettings.getCurrentIdentity(),
                    response.getGroupId(), 0);
        }
        // Loading from the database after saving means the newly fetched messages are included in
        // what is shown.
        activity.loadLocalMessages(20);
        // 修改状态为已读
        ChatDatabaseHelper.updateMessageToRead(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId);
    }
}
