/*
 * Handles the result of a pull-to-refresh history request. Displayable messages from the response
 * are converted and saved to the database, and the list is then repositioned from a background
 * thread. The refresh indicator is stopped whichever path is taken.
 */
package com.veltezo.groupchat.activity;

import android.widget.Toast;

import com.veltezo.groupchat.api.MessageHistoryListener;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.MessageHistoryResponse;
import com.veltezo.groupchat.model.MessageInfo;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.util.MessageFilter;

import java.util.List;

final class HistoryRefreshCallback implements MessageHistoryListener
{
    final InterestGroupChattingActivity activity;

    HistoryRefreshCallback(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onHistoryFailed()
    {
        activity.pullToRefreshView.onRefreshComplete();
        Toast.makeText(activity, 0x7f0602a1, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onHistoryLoaded(MessageHistoryResponse response)
    {
        if (response != null && response.getMessageList() != null && !response.getMessageList().isEmpty())
        {
            // Messages are filtered before conversion, so only displayable ones are saved.
            List<MessageInfo> filteredMessages = MessageFilter.filterDisplayableMessages(response.getMessageList());
            List messages = InterestGroupChattingActivity.toChatMessages(activity, filteredMessages);
            response.getGroupId();
            ChatDatabaseHelper.saveMessages(activity.getApplicationContext(), messages, GroupChatSettings.getCurrentIdentity(), 0, 4);
            // unreadCount goes up by one on each refresh that returned messages; for example, from
            // 0 to 1 with newMessageCount 5 gives a target of 20 + 10 + 5 = 35.
            activity.unreadCount = 1 + activity.unreadCount;
            (new Thread(new DelayedPositionRunnable(activity, 20 + 10 * activity.unreadCount + activity.newMessageCount))).start();
        } else
        {
            // A null, missing or empty list saves nothing and shows a different toast.
            Toast.makeText(activity, 0x7f0602a2, Toast.LENGTH_SHORT).show();
        }
        // This is reached on both branches, so the pull indicator is always completed.
        activity.pullToRefreshView.onRefreshComplete();
    }
}
