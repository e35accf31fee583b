/*
 * Passes each received chat message of the open interest group to that screen's UI handler as what
 * 1, and only while notifications are enabled in GroupChatSettings.
 */
package com.veltezo.groupchat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.service.GroupChatService;

/**
 * 消息接收器
 * 
 */
public class InterestGroupChatMessageReceiver extends BroadcastReceiver {
    public InterestGroupChatMessageReceiver(InterestGroupChattingActivity activity) {
      super();
      this.activity = activity;
    }

    final InterestGroupChattingActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Any other action, or disabled notifications, ends here; no per-group mute entry is
            // consulted.
            if (!GroupChatService.ACTION_MSG_RECEIVED.equals(action)
                    || !GroupChatSettings.isNotifyEnabled())
                return;
            ChatMessage cMessage =
                    (ChatMessage) intent.getSerializableExtra(GroupChatService.MSG_KEY);
            // A missing message extra or a message of another group is dropped.
            if (cMessage == null || activity.groupId != cMessage.getGroupId())
                return;
            Message msg = activity.uiHandler.obtainMessage(1, cMessage);
            activity.uiHandler.sendMessage(msg);
        }
    }
}
