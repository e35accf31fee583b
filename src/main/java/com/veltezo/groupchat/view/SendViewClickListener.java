/*
 * Click listener for one message position: reports the position and the voice view's current state
 * to messageClickListener.onMessageClick, skipping when that listener is null.
 */
package com.veltezo.groupchat.view;

import android.view.View;

final class SendViewClickListener implements View.OnClickListener {
	final ChattingMsgSendView sendView; final int position;

	SendViewClickListener(ChattingMsgSendView p1, int p2) {
		sendView = p1;
		position = p2;
	}

	public final void onClick(View paramView) {
		if (this.sendView.messageClickListener != null)
			this.sendView.messageClickListener.onMessageClick(this.position,this.sendView.voiceView.getState());
	}
}
