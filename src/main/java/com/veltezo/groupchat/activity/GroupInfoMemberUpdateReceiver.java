/*
 * Listens for ACTION_GROUP_MEMBER_UPDATED on behalf of a GroupInfoDetailActivity, which registers
 * it in onCreate and unregisters it in onDestroy. Each matching broadcast starts a
 * GroupInfoRefreshTask for that activity.
 */
package com.veltezo.groupchat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltezo.groupchat.service.GroupChatService;

/**
 * this class receive os groupmember updated message
 * 
 * 
 */
public class GroupInfoMemberUpdateReceiver extends BroadcastReceiver {

    final GroupInfoDetailActivity activity;

    public GroupInfoMemberUpdateReceiver(GroupInfoDetailActivity paramGroupInfoActivity) {
        activity = paramGroupInfoActivity;
    }

    @Override
    public void onReceive(Context paramContext, Intent paramIntent) {
        String action = paramIntent.getAction();
        // onReceive runs on the main thread, so the refresh goes to a new thread, one per
        // broadcast.
        if (GroupChatService.ACTION_GROUP_MEMBER_UPDATED.equals(action)) {
            new Thread(new GroupInfoRefreshTask(activity)).start();
        }
    }

}
