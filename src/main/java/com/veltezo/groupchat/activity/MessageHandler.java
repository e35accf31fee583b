/*
 * Applies events to the group chat screen, switching on message.what and writing straight into the
 * activity's fields and views. Code 1 carries a MessageState with the group title, the count and
 * whether input is allowed. Code 3 refreshes members and may request history, and code 4 pushes
 * the loaded view states into the adapter. Code 2 adds an incoming message from someone else, 6
 * updates one item's status, 9 hides the recording bar, and 11 resets a matching item and its
 * stored send status. A null message and unknown codes are ignored.
 */
package com.veltezo.groupchat.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.entity.MessageState;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 消息处理
 */
public final class MessageHandler extends Handler {

    final GroupChattingActivity activity;
    
    public MessageHandler(GroupChattingActivity activity) {
        this.activity = activity;
    }

    /**
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    public final void handleMessage(Message message) {
        if (message == null) {
            return;
        }
        switch (message.what) {
            // 从网络返回消息
            case 1:
                // The cast assumes obj holds a MessageState. A blank text leaves the whole screen
                // unchanged, including the count.
                MessageState messageState = (MessageState) message.obj;

                if (!StringUtils.isBlank(messageState.getText())) {
                    activity.groupName = messageState.getText();
                    // The kind field becomes the count formatted into the groupThree title string.
                    activity.loadedCount = messageState.getKind();

                    activity.titleView.setText(activity.getString(R.string.groupThree,
                                                                     activity.loadedCount));
                    activity.subtitleView.setText(activity.groupName);
                    // State 0 hides the input area and the hot-spot layout, disables typing and
                    // sending, and shows the sensitive explanation. Any other state re-enables
                    // input and hides the explanation.
                    if(messageState.getState() == 0){
                        activity.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
                        activity.findViewById(R.id.layout_hot_spot).setVisibility(View.GONE);
                        activity.inputEditText.setEnabled(false);
                        activity.sendButton.setEnabled(false);

                        TextView sensitiveExplainView = (TextView) activity
                                .findViewById(R.id.sensitive_explain_text);
                        sensitiveExplainView.setVisibility(View.VISIBLE);
                        sensitiveExplainView.setText(R.string.sensitiveExplain);
                    }else{
                        activity.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
                        activity.inputEditText.setEnabled(true);
                        activity.sendButton.setEnabled(true);
                        activity.findViewById(R.id.sensitive_explain_text).setVisibility(View.GONE);
                    }
                }
                break;
            // 加载离线后台消息
            case 3:
                activity.updateMemberMap();
                // the history follows the members it is saved against (the stored ones, then
                // each update of them)
                if (!activity.memberMap.isEmpty()) {
                    activity.requestHistory();
                }
                break;
            case 4:
                // The adapter receives the whole list each time, not only the new entries.
                activity.chatAdapter.setMessages(activity.chatViewStates, true);
                // After a pull-to-refresh load the position is kept. Otherwise the list jumps to
                // its last item, so 30 items select index 29.
                if (!activity.loadingHistory) {
                     activity.messageListView.setSelection(activity.chatAdapter.getCount() - 1);
                }
                // 设为false 以供下次加载使用
                activity.loadingHistory = false;
                // The list is made visible only after its data has been set.
                activity.messageListView.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 接收到消息
                ChatMessage chatMessage = (ChatMessage) message.obj;
                Logger.debug(GroupChattingActivity.logTag, "MSG_WHAT_MESSAGE_RECEIVED:");
                Logger.debug(GroupChattingActivity.logTag,
                             "message.getSenderIdentity():" + chatMessage.getSenderIdentity());
                Logger.debug(GroupChattingActivity.logTag, "GroupChatConfig.getUserIdentity():"
                        + GroupChatSettings.getCurrentIdentity());
                // Messages whose sender identity equals the current user's are skipped. Only
                // messages from others are added, with 4 as the second argument.
                if (!chatMessage.getSenderIdentity().equals(GroupChatSettings.getCurrentIdentity())) {
                    activity.addMessage(chatMessage, 4);
                }
                break;
            case 6:
                // 消息状态被改变
                int status = message.getData().getInt("status");
                String msgKey = message.getData().getString("msgKey");
                activity.chatAdapter.updateItemStatus(msgKey, status);
                break;

            case 9:
                // VoiceRecordTouchListener sends this 500 ms after the record button is released
                // or the gesture is cancelled, so the recording bar stays visible briefly.
                activity.bottomBar.setVisibility(View.GONE);
                break;
            case 11:
                String key = (String) message.obj;
                if (!StringUtils.isBlank(key)) {
                    // arg1 is taken as an adapter position. The item there changes to position 3
                    // only if it carries the same msgKey as obj and is currently at position 5. An
                    // item that has since moved is left alone.
                    ChatViewState cmsVo = activity.chatAdapter.getItem(message.arg1);
                    String msgKeyT = (String) message.obj;
                    if (cmsVo != null && cmsVo.getMessage() != null
                            && !StringUtils.isBlank(msgKeyT)
                            && msgKeyT.equals(cmsVo.getMessage().getMsgKey())
                            && cmsVo.getPosition() == 5) {
                        cmsVo.setPosition(3);
                        // The stored record for this key in the current identity's group is set to
                        // 3 as well, with -1 passed for the other value.
                        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(),
                                                                   GroupChatSettings
                                                                           .getCurrentIdentity(),
                                                                   activity.groupId, key, -1,
                                                                   3);
                    }
                }
                // This runs even when the key is blank or nothing matched, so the list is redrawn
                // either way.
                activity.chatAdapter.notifyDataSetChanged();
                break;
        }
    }
}
