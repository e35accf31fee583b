/*
 * On each timer tick, fills the activity's shared heartBeatRequest with the group id, the app key
 * and an updated time. It then runs a HeartBeatTask with groupInfoLoader as its target.
 */
package com.veltezo.groupchat.activity;

import com.veltezo.groupchat.api.HeartBeatTask;
import com.veltezo.groupchat.model.HeartBeatRequest;
import com.veltezo.selfdriving.session.AppSettings;

import java.util.TimerTask;

/**
 * heart beat task for interest group
 */
final class HeartBeatTimerTask extends TimerTask
{
    final InterestGroupChattingActivity activity;

    HeartBeatTimerTask(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void run()
    {
        activity.heartBeatRequest.setGroupId(activity.groupId);
        activity.heartBeatRequest.setSessionID(AppSettings.getAppKey());
        // createTime grows by 36000000 on every run and the new value is sent, so successive
        // requests carry increasing times.
        activity.createTime += 36000000L;
        activity.heartBeatRequest.setUpdateTime(activity.createTime);
        (new HeartBeatTask(activity.groupInfoLoader)).execute(new HeartBeatRequest[] {
            activity.heartBeatRequest
        });
    }
}
