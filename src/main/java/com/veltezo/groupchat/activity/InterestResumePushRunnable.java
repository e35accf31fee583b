/*
 * Runnable that resumes JPush on the application context when push is stopped, logging when it
 * does. If push is running it does nothing, so repeated runs have no extra effect.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.selfdriving.log.Logger;

import cn.jpush.android.api.JPushInterface;

/**
 * 恢复推送服务
 */
final class InterestResumePushRunnable implements Runnable {
    final InterestGroupChattingActivity activity;

    InterestResumePushRunnable(InterestGroupChattingActivity groupChattingActivity) {
        activity = groupChattingActivity;
    }

    @Override
    public final void run() {
        if (JPushInterface.isPushStopped(activity.getApplicationContext())) {
            Logger.debug(InterestGroupChattingActivity.TAG, "resume jpush");
            JPushInterface.resumePush(activity.getApplicationContext());
        }
    }
}
