/*
 * Records the outcome of an audio upload for one message key. Each callback writes the send status
 * to the chat database under the current identity and the activity's group, then posts message 6
 * to the activity's UI handler with the key and status in a Bundle. A failure writes status 3 with
 * message id -1, and a success writes status 2 with the server message id from the upload output.
 */
package com.veltezo.groupchat.activity;

import android.os.Bundle;
import android.os.Message;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.MediaUploadOutputInfo;
import com.veltezo.groupchat.audio.UploadListener;
import com.veltezo.selfdriving.log.Logger;

/**
 * 音频发送监听器
 */
final class AudioSendListener implements UploadListener {
    /**
     * Local key of the message being sent; both callbacks use it to find the database row and to
     * tell the UI which item changed.
     */
    final String messageKey;
    final GroupChattingActivity activity;

    AudioSendListener(GroupChattingActivity activity, String messageKey) {
        this.activity = activity;
        this.messageKey = messageKey;
    }

    @Override
    public final void onUploadFailed(int type) {
        Logger.warn(GroupChattingActivity.logTag, "sendAudioMessage:onFail:type = " + type);
        // 3 表示发送失败
        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId,
                messageKey, -1L, 3);
        // 发送ui消息
        Message message = activity.uiHandler.obtainMessage(6);
        // Posting through the handler lets the UI update run on the handler's thread, whatever
        // thread delivers this callback; the Bundle carries the key under "msgKey" and status 3
        // under "status".
        Bundle messageBundle = new Bundle();
        messageBundle.putString("msgKey", messageKey);
        messageBundle.putInt("status", 3);
        message.setData(messageBundle);
        activity.uiHandler.sendMessage(message);
    }

    @Override
    public final void onUploadSucceeded(int type, MediaUploadOutputInfo outputInfo) {
        if (outputInfo != null) {
            Logger.verbose(GroupChattingActivity.logTag, "sendAudioMessage:onSuccess:type = "
                    + type + "; messageId = " + outputInfo.getMessageId());
        }
        // 更新数据，2 表示发送成功
        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(),
                GroupChatSettings.getCurrentIdentity(), activity.groupId, 
                messageKey, outputInfo.getMessageId(), 2);

        // 发送ui消息
        Message message = activity.uiHandler.obtainMessage(6);
        // Same message shape as the failure path, but with status 2 so the UI item shows as sent.
        Bundle messageBundle = new Bundle();
        messageBundle.putString("msgKey", messageKey);
        messageBundle.putInt("status", 2);
        message.setData(messageBundle);
        activity.uiHandler.sendMessage(message);
    }
}
