/*
 * Forwards a tap on a member in a chat item to the message listener's onMemberClick. It passes the
 * item position and the member captured at construction, and does nothing when no listener is set.
 */
package com.veltezo.groupchat.view;

import android.view.View;

import com.veltezo.groupchat.model.GroupMemberInfo;

final class MemberClickListener implements View.OnClickListener {
    final ChattingMsgFromView view;
    final int position;
    final GroupMemberInfo member;

    MemberClickListener(ChattingMsgFromView fromViewIn, int itemPosition, GroupMemberInfo memberIn) {
        view = fromViewIn;
        position = itemPosition;
        member = memberIn;
    }

    @Override
    public final void onClick(View v) {
        if (view.messageClickListener != null) {
            view.messageClickListener.onMemberClick(position, member);
        }
    }
}
