/*
 * Maps the result of a Weibo share request to handler codes: both completion callbacks post 5
 * whatever the body, and a Weibo or IO exception posts 6, so the owner's ShareListener is called
 * on the main thread.
 */
package com.veltezo.selfdriving.social;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 	微博分享请求监听器
 */
final class WeiboShareRequestListener implements RequestListener {
	final WeiboSocialAuth owner;

	WeiboShareRequestListener(WeiboSocialAuth owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(String response) {
		this.owner.handler.sendEmptyMessage(5);
	}

	@Override
	public final void onComplete4binary(ByteArrayOutputStream responseOS) {
		this.owner.handler.sendEmptyMessage(5);
	}

	@Override
	public final void onError(WeiboException e) {
		this.owner.handler.sendEmptyMessage(6);
	}

	@Override
	public final void onIOException(IOException e) {
		this.owner.handler.sendEmptyMessage(6);
	}
}
