/*
 * Handles the result of pulling to load older messages in the chat. Displayable messages from the
 * response are converted, saved for the current identity and group, and a background task scrolls
 * to a computed position. A missing or empty result shows a "no more" toast, and a failure shows a
 * load-failed toast. In every case the pull-to-refresh spinner is stopped.
 */
package com.veltezo.groupchat.activity;

import android.widget.Toast;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.model.MessageHistoryResponse;
import com.veltezo.groupchat.model.MessageInfo;
import com.veltezo.groupchat.api.MessageHistoryListener;
import com.veltezo.groupchat.util.MessageFilter;
import com.veltezo.selfdriving.R;

import java.util.List;

/**
 * 历史消息加载监听器（下拉加载更多）
 */
final class HistoryErrorListener implements MessageHistoryListener {
    final GroupChattingActivity activity;

    HistoryErrorListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHistoryFailed() {
        // 加载失败
        activity.pullToRefreshView.onRefreshComplete();
        Toast.makeText(activity, R.string.im_message_history_load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onHistoryLoaded(MessageHistoryResponse response) {
        if (response != null && response.getMessageList() != null && !response.getMessageList().isEmpty()) {
            // Filtering runs before conversion, so only displayable messages are stored.
            List<MessageInfo> targetList = MessageFilter.filterDisplayableMessages(response.getMessageList());
            List<ChatMessage> list = activity.toChatMessages(targetList);
            // 写入数据库
            ChatDatabaseHelper.saveMemberMessages(activity.getApplicationContext(),
                    list, GroupChatSettings.getCurrentIdentity(), response.getGroupId(), 0);
            // The increment must come before the position is computed, because the position
            // depends on the new page count.
            activity.loadedCount++;
            // The position is loadedCount*10 + 20 + newMessageCount. For example, after the first
            // page (loadedCount 1) with 3 new messages it is 10 + 20 + 3 = 33.
            new Thread(new ScrollToPositionTask(activity, activity.loadedCount * 10
                    + 20 + activity.newMessageCount)).start();
        } else {
            Toast.makeText(activity, R.string.im_message_history_no_more, Toast.LENGTH_SHORT).show();
        }
        // Runs after both branches, so the spinner stops whether or not anything was loaded.
        activity.pullToRefreshView.onRefreshComplete();
    }
}
