/*
 * Refreshes the group chat message count on the last minute detail screen. A message with what 0
 * makes AppUtils.updateMessageCount update the txt_group_chat view, and other codes get only the
 * base handling.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;

final class LastMinuteUpdateHandler extends Handler
{
    final LastMinuteDetailActivity activity;

    LastMinuteUpdateHandler(LastMinuteDetailActivity lastminutedetailactivity)
    {
        activity = lastminutedetailactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (message.what == 0)
        {
            TextView textview = (TextView) activity.findViewById(R.id.txt_group_chat);
            AppUtils.updateMessageCount(activity.getApplicationContext(), textview);
        }
    }
}
