/*
 * Runs UI updates for the group chat screen on the handler's thread, choosing by msg.what. Code 1
 * adds a received message and code 2 pushes the activity's messageStates into the adapter. Code 3
 * updates one item's send status, 8 hides the input container, and 9 corrects a matching item's
 * position and stored send status. Null messages and other codes are ignored.
 */
package com.veltezo.groupchat.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 群聊消息UI显示消息处理
 */
public final class ChattingHandler extends Handler {
    final InterestGroupChattingActivity activity;

    public ChattingHandler(InterestGroupChattingActivity interestGroupChattingActivity) {
        activity = interestGroupChattingActivity;
    }
    /*
    * 界面消息事件处理器
    * */

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                ChatMessage message = (ChatMessage) msg.obj;
                Logger.debug(InterestGroupChattingActivity.TAG, "MSG_WHAT_MESSAGE_RECEIVED:");
                Logger.debug(InterestGroupChattingActivity.TAG,
                        "message.getSenderIdentity():" + message.getSenderIdentity());
                Logger.debug(InterestGroupChattingActivity.TAG,
                        "GroupChatConfig.getUserIdentity():" + GroupChatSettings.getCurrentIdentity());
                // Only messages from identities other than the current one are added, using
                // display code 4.
                if (!message.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity())) {
                    activity.addMessage(message, 4);
                }
                break;
            case 2:
                activity.messageAdapter.setMessages(activity.messageStates, true);
                // After a history load the scroll position is kept; otherwise the list jumps to
                // its last item. loadingHistory is cleared here, so each history refresh affects
                // just one update of this kind.
                if (!activity.loadingHistory) {
                    activity.messageListView.setSelection(activity.messageAdapter.getCount());
                }
                activity.loadingHistory = false;
                activity.messageListView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // process the message sending state
                activity.messageAdapter.updateItemStatus(msg.getData().getString("msgKey"),
                        msg.getData().getInt("status"));
                break;
            case 8:
                activity.inputContainer.setVisibility(View.GONE);
                break;
            case 9:
                String msgKey = (String) msg.obj;
                // msg.arg1 is the adapter position and msg.obj the message key. The item changes
                // only if its key matches and its position value is 5, so a stale index that now
                // points at another message leaves that message untouched.
                if (StringUtils.hasText(msgKey)) {
                    ChatViewState viewState = activity.messageAdapter.getItem(msg.arg1);
                    msgKey = (String) msg.obj;
                    if (viewState != null && viewState.getMessage() != null && StringUtils.hasText(msgKey)
                            && msgKey.equals(viewState.getMessage().getMsgKey())
                            && viewState.getPosition() == 5) {
                        viewState.setPosition(3);
                        // The stored send status is set to the same value 3, keyed by current
                        // identity, group id and message key.
                        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(),
                            GroupChatSettings.getCurrentIdentity(),
                            activity.groupId, msgKey, -1,
                                    3);
                    }
                }
                // The adapter is refreshed even when the key was empty or no item matched.
                activity.messageAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
