/*
 * Reports the result of one audio message upload. Each outcome first writes the send status for
 * messageKey to the local database. It then posts message 3 to the activity's uiHandler with a
 * Bundle holding the key and the status. Failure records status 3 with message id -1, and success
 * records status 2 with the server's message id.
 */
package com.veltezo.groupchat.activity;

import android.os.Bundle;
import android.os.Message;

import com.veltezo.groupchat.audio.UploadListener;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.MediaUploadOutputInfo;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.log.Logger;

final class AudioUploadCallback implements UploadListener
{
    /**
     * Key of the local message row this upload belongs to; both callbacks use it to find the
     * stored row and the list item.
     */
    final String messageKey;
    final InterestGroupChattingActivity activity;

    AudioUploadCallback(InterestGroupChattingActivity activity1, String msgKey)
    {
        activity = activity1;
        messageKey = msgKey;
    }

    @Override
    public final void onUploadFailed(int type)
    {
        Logger.warn(InterestGroupChattingActivity.TAG, (new StringBuilder("sendAudioMessage:onFail:type = ")).append(type).toString());
        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), activity.groupId, messageKey, -1L, 3);
        Message msg = activity.uiHandler.obtainMessage(3);
        Bundle bd = new Bundle();
        // The handler reads the key and status under "msgKey" and "status"; both callbacks use the
        // same two keys.
        bd.putString("msgKey", messageKey);
        bd.putInt("status", 3);
        msg.setData(bd);
        activity.uiHandler.sendMessage(msg);
    }

    @Override
    public final void onUploadSucceeded(int type, MediaUploadOutputInfo previewInfo)
    {
        if (previewInfo != null)
        {
            Logger.verbose(InterestGroupChattingActivity.TAG, (new StringBuilder("sendAudioMessage:onSuccess:type = ")).append(type).append("; messageId = ").append(previewInfo.getMessageId()).toString());
        }
        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), activity.groupId, messageKey, previewInfo.getMessageId(), 2);
        Message msg = activity.uiHandler.obtainMessage(3);
        Bundle bd = new Bundle();
        bd.putString("msgKey", messageKey);
        bd.putInt("status", 2);
        msg.setData(bd);
        activity.uiHandler.sendMessage(msg);
    }
}
