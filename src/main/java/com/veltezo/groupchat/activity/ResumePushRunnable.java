/*
 * Resumes JPush for the app if it is stopped and logs the resume; if push is running, it does
 * nothing.
 */
package com.veltezo.groupchat.activity;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.selfdriving.log.Logger;

/**
 * resume push runnable
 */
final class ResumePushRunnable implements Runnable
{
    final GroupChattingActivity activity;

    private ResumePushRunnable(GroupChattingActivity activity)
    {
        this.activity = activity;
    }

    ResumePushRunnable(GroupChattingActivity activity, byte unused)
    {
        this(activity);
    }

    @Override
    public final void run()
    {
        // The check means resumePush is only called while push is stopped.
        if (JPushInterface.isPushStopped(activity.getApplicationContext()))
        {
            Logger.debug(GroupChattingActivity.logTag, "resume jpush");
            JPushInterface.resumePush(activity.getApplicationContext());
        }
    }
    
}
