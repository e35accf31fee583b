/*
 * Handles the three actions of a message's popup menu on the chat screen, each given an adapter
 * position. Action one resends: it deletes the item through action three, then sends it again
 * according to its message type. Action two copies the text to the clipboard. Action three deletes
 * the item from the local database and from the adapter.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.groupchat.view.ActionPopupListener;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.selfdriving.log.Logger;

import java.io.File;

final class MessageMenuListener implements ActionPopupListener {
    
    final GroupChattingActivity activity;
    
    MessageMenuListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionOne(int position) {
        Logger.info(GroupChattingActivity.logTag, "on resend called");
        // The item is read before the delete, because onActionThree removes it from the adapter
        // and the position then points at another entry.
        ChatViewState chatInfo = activity.chatAdapter.getItem(position);
        onActionThree(position);
        // A null content skips the resend for every type, including image and audio, which would
        // otherwise send their local file.
        if (chatInfo != null && chatInfo.getMessage() != null && chatInfo.getMessage().getContent() != null) {
            // Types 0 and 3 resend the stored content as text of that type. Types 1 and 2 resend
            // the local file only if it still exists; otherwise the message is simply gone.
            switch (chatInfo.getMessage().getMessageType()) {
                // 发送文本消息
                case 0:
                    activity.sendChatMessage(chatInfo.getMessage().getContent(), 0);
                    break;
                case 1:
                    // 发送图片消息
                    File picFilePath = new File(chatInfo.getMessage().getLocalPath());
                    if (picFilePath.exists()) {
                        activity.sendImageMessage(picFilePath);
                    }
                    break;
                case 2:
                    // 发送语音消息
                    // TODO:需要更新数据库吗？
                    File file = new File(chatInfo.getMessage().getLocalPath());
                    if (file.exists()) {
                        activity.sendAudioMessage(file.getAbsolutePath(), chatInfo.getMessage().getDuration());
                    }                       
                    break;
                case 3:
                    activity.sendChatMessage(chatInfo.getMessage().getContent(), 3);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onActionTwo(int position) {
        Logger.info(GroupChattingActivity.logTag, "on copy called");
        // Positions outside 0 to count-1 are ignored.
        if (position >= 0 && position < activity.chatAdapter.getCount()) {
            ChatViewState item = activity.chatAdapter.getItem(position);
            CommonUtil.copyToClipboard(activity.getApplicationContext(), item.getMessage().getContent());
        }
    }

    @Override
    public final void onActionThree(int position) {
        Logger.info(GroupChattingActivity.logTag, "on delete called");
        if (position >= 0 && position < activity.chatAdapter.getCount()) {
            ChatViewState item = activity.chatAdapter.getItem(position);

            // For a selected item, -1 is passed as the id; otherwise the message's own id is
            // passed, along with its group, key and sender.
            long messageId = -1;
            if (!item.isSelected()) {
                messageId = item.getMessage().getMessageId();
            }

            ChatDatabaseHelper.deleteLocalMessage(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), item
                    .getMessage().getGroupId(), item.getMessage().getMsgKey(), item.getMessage().getSenderIdentity(), messageId);

            // The adapter entry is removed after the database call, so the list and the store drop
            // the message together.
            activity.chatAdapter.removeItem(position);
        }
    }
}
