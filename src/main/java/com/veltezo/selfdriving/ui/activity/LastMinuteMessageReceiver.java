/*
 * Receives broadcasts on the last minute detail screen. For the group chat message-received action
 * it asks the activity's update handler to refresh the message count half a second later, and it
 * ignores other actions.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltezo.groupchat.service.GroupChatService;

/**
 * Callback on new message received
 * 
 * 
 */
final class LastMinuteMessageReceiver extends BroadcastReceiver
{
    final LastMinuteDetailActivity activity;

    LastMinuteMessageReceiver(LastMinuteDetailActivity lastminutedetailactivity)
    {
        activity = lastminutedetailactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        if (GroupChatService.ACTION_MSG_RECEIVED.equals(s))
        {
            activity.mUpdateMessageCountHandler.sendEmptyMessageDelayed(0, 500L);
        }
    }
}
