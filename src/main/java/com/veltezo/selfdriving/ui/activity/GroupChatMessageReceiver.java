/*
 * Broadcast receiver that refreshes the activity's prompt state whenever the group chat service
 * announces a received message; intents with any other action are ignored.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltezo.groupchat.service.GroupChatService;

final class GroupChatMessageReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	GroupChatMessageReceiver(BaseActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (GroupChatService.ACTION_MSG_RECEIVED.equals(action)) {
            activity.updatePromptState();
        }
    }
}
