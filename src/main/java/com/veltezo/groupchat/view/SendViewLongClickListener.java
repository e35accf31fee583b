/*
 * Long-click listener for one message position that passes the bubble container and position to
 * messageClickListener.onViewClick when that listener is set.
 */
package com.veltezo.groupchat.view;

import android.view.View;

import com.veltezo.groupchat.model.OnMessageClickListener;

final class SendViewLongClickListener implements View.OnLongClickListener {

	final ChattingMsgSendView sendView; final int position;

	SendViewLongClickListener(ChattingMsgSendView p1, int p2) {
		sendView = p1;
		position = p2;
	}

	@Override
	public final boolean onLongClick(View p1) {
		if (sendView.messageClickListener != null) {
			OnMessageClickListener _listener = sendView.messageClickListener;
			View _bubbleContainer = sendView.bubbleContainer;
			int _position = position;
			AudioPlayerSendView _audioPlayer = sendView.voiceView;
			_listener.onViewClick(_bubbleContainer, _position);
		}
		// Returning true consumes the long press, even with no listener, so no click follows it.
		return true;
	}
}
