/*
 * Opens BrowsePictureActivity for a tapped picture message in a chat item, passing the message's
 * group id and message id as extras.
 */
package com.veltezo.groupchat.view;

import android.content.Intent;
import android.view.View;

import com.veltezo.groupchat.activity.BrowsePictureActivity;
import com.veltezo.groupchat.model.ChatMessage;

final class PictureFromClickListener implements View.OnClickListener {
    final ChattingMsgFromView view;
    final ChatMessage message;

    PictureFromClickListener(ChattingMsgFromView fromViewIn, ChatMessage msgIn) {
        view = fromViewIn;
        message = msgIn;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(view.getContext(), BrowsePictureActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch succeed even when the view's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_group_id", message.getGroupId());
        intent.putExtra("intent_message_id", message.getMessageId());
        if (view.getContext() != null) {
            view.getContext().startActivity(intent);
        }
    }
}
