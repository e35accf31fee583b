/*
 * Shows or refreshes the chat bubble for GroupChatService. It acts only when the current identity
 * has a group list in the database and the app is not marked as in the background.
 */
package com.veltezo.groupchat.service;

import android.os.Handler;
import android.os.Message;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.session.GroupChatSettings;

/**
 * Bubble update or show handler
 */
final class BubbleHandler extends Handler {

    final GroupChatService service;

    BubbleHandler(GroupChatService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null) {
            // The database lookup runs for every non-null message before msg.what is checked, so
            // it also runs for codes that end in the default branch.
            boolean groupListStatus = ChatDatabaseHelper.hasGroupList(
                    this.service.getApplicationContext(), GroupChatSettings.getCurrentIdentity());
            switch (msg.what) {
                case ServiceHandler.WHAT_SHOW_BUBBLE:
                    if (groupListStatus && !GroupChatSettings.isInBackground()) {
                        this.service.showBubble();
                    }
                    break;
                case ServiceHandler.WHAT_UPDATE_BUBBLE:
                    if (groupListStatus && !GroupChatSettings.isInBackground()) {
                        this.service.updateBubble();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
