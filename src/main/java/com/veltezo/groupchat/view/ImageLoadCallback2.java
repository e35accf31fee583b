/*
 * Picasso callback that, on a successful load, sends message 1 to the send view's messageHandler;
 * failures do nothing.
 */
package com.veltezo.groupchat.view;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback2 implements Callback {

	final ChattingMsgSendView sendView;

	public ImageLoadCallback2(ChattingMsgSendView p1) {
		sendView = p1;
	}

	@Override
	public final void onError() {
	}

	@Override
	public final void onSuccess() {
		sendView.messageHandler.sendEmptyMessage(1);
	}
}
