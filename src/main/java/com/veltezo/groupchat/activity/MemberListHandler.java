/*
 * Receives group member lists posted by MemberListLoadTask and applies them to
 * GroupMemberListActivity on the handler's thread.
 */
package com.veltezo.groupchat.activity;

import android.os.Handler;
import android.os.Message;

import com.veltezo.groupchat.entity.GroupMemberList;

public final class MemberListHandler extends Handler
{
    final GroupMemberListActivity activity;
    
    public MemberListHandler(GroupMemberListActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // Only messages whose what equals loadState are handled; msg.obj must be a
        // GroupMemberList.
        if(msg.what == activity.loadState)
        {
            activity.groupInfo = (GroupMemberList)msg.obj;
            GroupMemberListActivity.updateMemberViews(activity);
        }
    }
}
