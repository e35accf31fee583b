/*
 * Loads the members of the activity's group from the chat database into the activity, then signals
 * the activity's handler.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.database.ChatDatabaseHelper;

/**
 * 在缓存中加载群聊成员
 */
final class CacheLoadRunnable implements Runnable
{
    final MessageHistoryActivity activity;

    private CacheLoadRunnable(MessageHistoryActivity mhactivity)
    {
        activity = mhactivity;
    }

    CacheLoadRunnable(MessageHistoryActivity mhactivity, byte byte0)
    {
        this(mhactivity);
    }

    public final void run()
    {
        activity.groupMembers = ChatDatabaseHelper.loadGroupMembers(activity.getApplicationContext(), activity.groupId);
        // Message 1 is sent only after groupMembers is assigned, so the handler sees the loaded
        // list.
        activity.handler.sendEmptyMessage(1);
    }

}
