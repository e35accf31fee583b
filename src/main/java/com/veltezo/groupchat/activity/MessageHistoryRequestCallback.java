/*
 * Receives the result of a chat history request. On failure or an empty reply it shows a toast.
 * Otherwise it filters the messages to displayable ones and converts them through the activity. It
 * saves them to the local database under the current identity and the reply's group id, then
 * starts a background thread to refresh the history. Both paths finish the pull-to-refresh
 * indicator.
 */
package com.veltezo.groupchat.activity;

import android.widget.Toast;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.MessageHistoryResponse;
import com.veltezo.groupchat.model.MessageInfo;
import com.veltezo.groupchat.api.MessageHistoryListener;
import com.veltezo.groupchat.util.MessageFilter;

import java.util.List;

/**
 * 请求聊天记录回调
 */
final class MessageHistoryRequestCallback implements MessageHistoryListener {
    final MessageHistoryActivity activity;

    MessageHistoryRequestCallback(MessageHistoryActivity messageHistoryActivity) {
        activity = messageHistoryActivity;
    }

    @Override
    public final void onHistoryFailed() {
        activity.refreshView.onRefreshComplete();
        Toast.makeText(activity.getApplicationContext(), 2131100321, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public final void onHistoryLoaded(MessageHistoryResponse response) {
        // A null reply, a null list and an empty list are all treated as no history.
        if (response != null && response.getMessageList() != null && !response.getMessageList().isEmpty()) {
            List<MessageInfo> messageInfoList = MessageFilter.filterDisplayableMessages(response.getMessageList());
            List messageList = MessageHistoryActivity.buildMessageList(activity, messageInfoList);
            ChatDatabaseHelper.saveMemberMessages(activity.getApplicationContext(), messageList,
                    GroupChatSettings.getCurrentIdentity(), response.getGroupId(), 0);

            // The save runs on the callback's thread before the refresh thread is started.
            new Thread(new HistoryRefreshRunnable(activity, (byte) 0)).start();
        } else {
            Toast.makeText(activity.getApplicationContext(), 2131100322, Toast.LENGTH_SHORT).show();
        }
        activity.refreshView.onRefreshComplete();
    }
}
