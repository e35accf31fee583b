/*
 * Forwards chat broadcasts to the open GroupChattingActivity: a new message of that group is
 * passed to its UI handler as what 2, and a member update reloads the group info on a new thread
 * and refreshes the screen.
 */
package com.veltezo.groupchat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.groupchat.model.ChatMessage;
import com.veltezo.groupchat.service.GroupChatService;

public class GroupChatMessageReceiver extends BroadcastReceiver
{
	final GroupChattingActivity activity;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		if(null != intent)
		{
			String action = intent.getAction();
			
			if(GroupChatService.ACTION_MSG_RECEIVED.equals(action))
			{
				if(!GroupChatSettings.isNotifyEnabled())
				{
					return;
				}
				
				ChatMessage message = (ChatMessage) intent.getSerializableExtra(GroupChatService.MSG_KEY);
				
				if(null != message)
				{
					
					// Besides the global switch checked above, the message reaches the screen only
					// when this group's entry in the mute map is true.
					boolean isMsgNotify = ((Boolean) GroupChatSettings.getGroupMuteMap().get(message.getGroupId())).booleanValue();
					
					if(isMsgNotify && activity.groupId == message.getGroupId())
					{
						Message toChattingView = activity.uiHandler.obtainMessage(2, message);
						activity.uiHandler.sendMessage(toChattingView);
					}
				}
			}
			else if(GroupChatService.ACTION_GROUP_MEMBER_UPDATED.equals(action))
			{
				// updateGroupInfo runs right away on the receiving thread, without waiting for the
				// load thread started here.
				new Thread(new GroupInfoLoadTask(activity, (byte) 0)).start();
				
				activity.updateGroupInfo();
			}
		}
	}
	
	public GroupChatMessageReceiver(GroupChattingActivity baseActivity)
	{
		super();
		
		this.activity = baseActivity;
	}
}
