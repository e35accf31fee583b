package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.api.MessageHistoryListener;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.MessageHistoryResponse;
import com.veltezo.groupchat.model.MessageInfo;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.util.MessageFilter;

import java.util.List;

/**
 * callback to load history
 * 
 *
 */
final class MessageHistoryLoadCallback implements MessageHistoryListener
{
    final InterestGroupChattingActivity activity;

    MessageHistoryLoadCallback(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onHistoryFailed()
    {
        // Failure still shows the stored messages and marks them read, the same as the success
        // path.
        InterestGroupChattingActivity.loadLocalMessages(activity, 20);
        ChatDatabaseHelper.updateMessageToRead(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), activity.groupId);
    }

    @Override
    public final void onHistoryLoaded(MessageHistoryResponse response)
    {
        // A null, missing or empty message list saves nothing but still falls through to the
        // reload of the stored messages and the read update.
        if (response != null && response.getMessageList() != null && !response.getMessageList().isEmpty())
        {
            // Only displayable messages are built and saved.
            List<MessageInfo> filteredMessages = MessageFilter.filterDisplayableMessages(response.getMessageList());
            List messageList = InterestGroupChattingActivity.toChatMessages(activity, filteredMessages);
            response.getGroupId();
            ChatDatabaseHelper.saveMessages(activity.getApplicationContext(), messageList, GroupChatSettings.getCurrentIdentity(), 0, 4);
        }
        InterestGroupChattingActivity.loadLocalMessages(activity, 20);
        ChatDatabaseHelper.updateMessageToRead(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), activity.groupId);
    }
}
