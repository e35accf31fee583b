/*
 * Marks the current identity's stored messages in the activity's group as failed when run, through
 * ChatDatabaseHelper.updateMessageToFailed.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.database.ChatDatabaseHelper;

/**
 * Task to update the stored messages of the current group
 */
final class UploadUserInfoTask implements Runnable
{
    final GroupChattingActivity activity;

    private UploadUserInfoTask(GroupChattingActivity activity)
    {
        this.activity = activity;
    }

    UploadUserInfoTask(GroupChattingActivity activity, byte unused)
    {
        this(activity);
    }

    @Override
    public final void run()
    {
        // groupId is read when the task runs, not when it is built, so the activity's group must
        // be set first.
        ChatDatabaseHelper.updateMessageToFailed(activity.getApplicationContext(), GroupChatSettings.getCurrentIdentity(), activity.groupId);
    }
    
}
