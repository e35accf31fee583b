/*
 * Reloads stored messages for any message it receives, asking for as many as the adapter now
 * holds, so the shown count is kept.
 */
package com.veltezo.groupchat.activity;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler
{
    final InterestGroupChattingActivity activity;

    RefreshHandler(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        InterestGroupChattingActivity.loadLocalMessages(activity, activity.messageAdapter.getCount());
    }
}
