/*
 * Loads the group's members from the database on whatever thread runs it. It stores them in the
 * activity's groupMemberData and then signals uiHandler with empty message 3.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.database.ChatDatabaseHelper;

/**
 * Task to load group info from database
 */
final class GroupInfoLoadTask implements Runnable
{
    final GroupChattingActivity activity;

    private GroupInfoLoadTask(GroupChattingActivity activity)
    {
        this.activity = activity;
    }

    GroupInfoLoadTask(GroupChattingActivity activity, byte unused)
    {
        this(activity);
    }

    @Override
    public final void run()
    {
        activity.groupMemberData = ChatDatabaseHelper.loadGroupMembers(activity.getApplicationContext(), activity.groupId);
        // The message is sent after the field is set, so the handler reads the new list.
        activity.uiHandler.sendEmptyMessage(3);
    }
    
}
