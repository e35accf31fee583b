/*
 * Opens BrowsePictureActivity for a picture in a sent-message view, identifying it by the
 * message's group id and message id extras.
 */
package com.veltezo.groupchat.view;

import android.content.Intent;
import android.view.View;

import com.veltezo.groupchat.activity.BrowsePictureActivity;
import com.veltezo.groupchat.model.ChatMessage;

final class SendPictureClickListener implements View.OnClickListener {
    final ChattingMsgSendView view;
    final ChatMessage message;

    SendPictureClickListener(ChattingMsgSendView sendViewIn, ChatMessage msgIn) {
        view = sendViewIn;
        message = msgIn;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(view.getContext(), BrowsePictureActivity.class);
        // NEW_TASK is required when starting an activity from a context that is not itself an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_group_id", message.getGroupId());
        intent.putExtra("intent_message_id", message.getMessageId());
        if (view.getContext() != null) {
            view.getContext().startActivity(intent);
        }
    }
}
