/*
 * Listens for group chat broadcasts. Only for ACTION_MSG_RECEIVED does it send message 0 to the
 * activity's mUpdateMessageCountHandler after 500 ms; every other action is ignored.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltezo.groupchat.service.GroupChatService;

/**
 * 消息接收处理
 */
final class MessageReceivedReceiver extends BroadcastReceiver
{
    private ProductDetailBaseActivity activity;

    MessageReceivedReceiver(ProductDetailBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (GroupChatService.ACTION_MSG_RECEIVED.equals(action))
        {
            // The message what value is 0, and the delay is 500 milliseconds.
            activity.mUpdateMessageCountHandler.sendEmptyMessageDelayed(0, 500);
        }
    }
}
