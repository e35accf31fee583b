/*
 * Carries out the three actions of a chat message's popup menu for an adapter position: one
 * resends, two copies the text to the clipboard, and three deletes. Resend first deletes the item
 * through action three. It then sends the content again as a new message of the same type, so the
 * old entry is replaced rather than kept beside the copy.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.ChatViewState;
import com.veltezo.groupchat.util.CommonUtil;
import com.veltezo.groupchat.view.ActionPopupListener;
import com.veltezo.selfdriving.log.Logger;

import java.io.File;

/**
 * 消息操作点击事件监听
 */
final class MessageOperationListener implements ActionPopupListener {
    final InterestGroupChattingActivity activity;

    MessageOperationListener(InterestGroupChattingActivity interestGroupChattingActivity) {
        activity = interestGroupChattingActivity;
    }

    @Override
    public final void onActionOne(int position) {
        Logger.info(InterestGroupChattingActivity.TAG, "on resend called");
        // The item is fetched before the delete, so its content is still at hand after removeItem
        // shifts the list.
        ChatViewState message = activity.messageAdapter.getItem(position);
        onActionThree(position);
        // Content must be non-null for every type, including voice and picture; otherwise the item
        // is deleted and nothing is resent.
        if (message != null && message.getMessage() != null && message.getMessage().getContent() != null) {
            // Types 0 and 3 resend the text content under the same type. Type 2 resends the audio
            // file with its stored duration, and type 1 resends the image file. Both file types
            // need the local file to still exist; without it the message is deleted with no
            // resend.
            switch (message.getMessage().getMessageType()) {
                case 0:
                    InterestGroupChattingActivity.sendTextMessage(activity, message.getMessage().getContent(),
                        0);
                    break;
                case 2:
                    File voiceDir = new File(message.getMessage().getLocalPath());
                    if (voiceDir.exists()) {
                        InterestGroupChattingActivity.sendAudioMessage(activity, voiceDir.getAbsolutePath(),
                            message.getMessage().getDuration());
                    }
                    break;
                case 1:
                    File pictureDir = new File(message.getMessage().getLocalPath());
                    if (pictureDir.exists()) {
                        InterestGroupChattingActivity.sendImage(activity, pictureDir);
                    }
                    break;
                case 3:
                    InterestGroupChattingActivity.sendTextMessage(activity, message.getMessage().getContent(),
                        3);
                    break;
            }
        }
    }

    @Override
    public final void onActionTwo(int position) {
        Logger.info(InterestGroupChattingActivity.TAG, "on copy called");
        // Out-of-range positions do nothing.
        if (position >= 0 && position < activity.messageAdapter.getCount()) {
            ChatViewState message = activity.messageAdapter.getItem(position);
            CommonUtil.copyToClipboard(activity.getApplicationContext(), message.getMessage().getContent());
        }
    }

    @Override
    public final void onActionThree(int position) {
        Logger.info(InterestGroupChattingActivity.TAG, "on delete called");
        if (position >= 0 && position < activity.messageAdapter.getCount()) {
            ChatViewState message = activity.messageAdapter.getItem(position);
            long messageIdentifer;
            // A selected item passes -1 as the message id; otherwise its own message id is passed,
            // together with the group id, message key and sender identity, to delete the stored
            // row.
            if (!message.isSelected()) {
                messageIdentifer = message.getMessage().getMessageId();
            } else {
                messageIdentifer = -1;
            }
            // remove the message
            ChatDatabaseHelper.deleteLocalMessage(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), message.getMessage().getGroupId(),
                message.getMessage().getMsgKey(), message.getMessage().getSenderIdentity(), messageIdentifer);
            // The stored row is deleted before the adapter item; both use the item looked up at
            // the same position.
            activity.messageAdapter.removeItem(position);
        }
    }
}
