/*
 * Click listener bound to one position and member; on click it passes both to the send view's
 * messageClickListener.onMemberClick, doing nothing when that listener is null.
 */
package com.veltezo.groupchat.view;

import android.view.View;

import com.veltezo.groupchat.model.GroupMemberInfo;

final class MemberClickListener2 implements View.OnClickListener {
	final ChattingMsgSendView sendView; final int position; final GroupMemberInfo memberInfo;
	MemberClickListener2(final ChattingMsgSendView p1, final int p2, final GroupMemberInfo p3) {
		sendView = p1;
		position = p2;
		memberInfo = p3;
	}

	@Override
	public final void onClick(final View p1) {
		if (sendView.messageClickListener != null)
			sendView.messageClickListener.onMemberClick(position, memberInfo);
	}
}
