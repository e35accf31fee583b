/*
 * Reads the member list of the activity's group from the database and hands it to the activity's
 * handler. The message has what set to loadState and carries the list as obj, and
 * GroupDetailHandler then applies it.
 */
package com.veltezo.groupchat.activity;

import android.os.Message;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.entity.GroupMemberList;

/**
 * Group info refresh task
 */
public final class GroupInfoRefreshTask implements Runnable
{
    final GroupInfoDetailActivity activity;

    /**
     * Constructor
     * @param activity targeting activity, for displaying group info
     */
    public GroupInfoRefreshTask(GroupInfoDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        GroupMemberList temp = ChatDatabaseHelper.loadGroupMembers(activity.getApplicationContext(), activity.groupId);
        // Passing the list inside the message, instead of setting the field here, leaves the write
        // of groupInfo to the handler's thread.
        Message msg = activity.handler.obtainMessage(activity.loadState, temp);
        activity.handler.sendMessage(msg);
    }

}
