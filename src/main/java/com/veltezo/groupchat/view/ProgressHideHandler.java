/*
 * Handler that hides the send view's progress bar as INVISIBLE, keeping its space, when it
 * receives message 1.
 */
package com.veltezo.groupchat.view;

import android.os.Handler;
import android.os.Message;

public final class ProgressHideHandler extends Handler {
	final ChattingMsgSendView sendView;

	public ProgressHideHandler(ChattingMsgSendView p1) {
		sendView = p1;
	}

	public final void handleMessage(Message message){
		if(message != null && message.what == 1)
			sendView.sendProgressBar.setVisibility(4);
	}
}
