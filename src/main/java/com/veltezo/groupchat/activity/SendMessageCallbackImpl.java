/*
 * Records the outcome of a text send in both the database and the message adapter, keyed by the
 * message's local key. An error records status 3 with id -1. A success records status 2 with the
 * server's message id.
 */
package com.veltezo.groupchat.activity;

import android.widget.Toast;

import com.veltezo.groupchat.api.SendMessageCallback;
import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.SendMessageResponse;
import com.veltezo.groupchat.session.GroupChatSettings;

final class SendMessageCallbackImpl implements SendMessageCallback
{
    final InterestGroupChattingActivity activity;

    SendMessageCallbackImpl(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onError(String msgKey, int statusCode)
    {
        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), activity.groupId, msgKey, -1L, 3);
        // The adapter item is updated directly here, not through uiHandler as AudioUploadCallback
        // does.
        activity.messageAdapter.updateItemStatus(msgKey, 3);
        // Only status code 720012 shows an extra toast from a string resource; other errors just
        // mark the item.
        if (statusCode == 720012)
        {
            Toast.makeText(activity.context, activity.getString(0x7f0606eb), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(String msgKey, SendMessageResponse responseInfo)
    {
        ChatDatabaseHelper.updateMessageSendStatus(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), activity.groupId, msgKey, responseInfo.getMessageId(), 2);
        activity.messageAdapter.updateItemStatus(msgKey, 2);
    }
}
