/*
 * Runnable that QQSocialAuth.share starts on a new thread: it hands the prepared Bundle to the
 * Tencent SDK with a QQShareListener, then checks whether the QQ app is installed.
 */
package com.veltezo.selfdriving.social;

import android.os.Bundle;

import com.veltezo.selfdriving.util.AppUtils;

/**
 * QQ分享task.<br>
 * 
 */
final class QQShareTask implements Runnable{
	
	//QQ认证
	final QQSocialAuth owner;

	//tencent参数
	final Bundle bundle;

	/**
	 * 构造器.
	 * @param qqSocialAuth QQSocialAuth
	 * @param bundle 混杂内容
	 */
	QQShareTask(QQSocialAuth qqSocialAuth, Bundle bundle) {
		this.owner = qqSocialAuth;
		this.bundle = bundle;
	}

	@Override
	public final void run() {
		this.owner.tencent.shareToQQ(this.owner.activity, bundle, new QQShareListener(this));
		// Checked by package name after the share call; the result only decides whether the
		// delayed success message below is scheduled.
		boolean qqInstalled = AppUtils.isAppInstalled(this.owner.activity, "com.tencent.mobileqq");
		if(! qqInstalled){
			//未安装QQ时,一秒后发送分享成功消息
			this.owner.handler.sendEmptyMessageDelayed(5, 1000L);
		}
	}

}
