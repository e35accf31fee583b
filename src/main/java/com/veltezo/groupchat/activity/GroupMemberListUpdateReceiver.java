/*
 * Receives ACTION_GROUP_MEMBER_UPDATED for a GroupMemberListActivity, which registers it in
 * onCreate and unregisters it in onDestroy, and reloads that activity's members on a new
 * MemberListLoadTask thread.
 */
package com.veltezo.groupchat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltezo.groupchat.service.GroupChatService;

/**
 * this class handles group member list update message
 * 
 */
public class GroupMemberListUpdateReceiver extends BroadcastReceiver {

	final GroupMemberListActivity activity;

	public GroupMemberListUpdateReceiver(
			GroupMemberListActivity paramGroupInfoActivity) {
		activity = paramGroupInfoActivity;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		String action = paramIntent.getAction();
		// Any other action is ignored, even if the registering filter is widened later.
		if (GroupChatService.ACTION_GROUP_MEMBER_UPDATED.equals(action)) {
			new Thread(new MemberListLoadTask(activity)).start();
		}
	}

}
