/*
 * Shared QQ SDK callback for authorization: a cancel or an error shows a long toast on the owner's
 * activity, and a completed authorization calls the onAuthenticated hook, which subclasses
 * override to act on the now-authorized Tencent session.
 */
package com.veltezo.selfdriving.social;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.veltezo.selfdriving.R;

/**
 * 腾迅授权监听器基类
 */
class QQAuthListenerBase implements IUiListener{
	final QQSocialAuth owner;

	/**
	 * 构造器.
	 * @param qqSocialAuth QQSocialAuth
	 */
	QQAuthListenerBase(QQSocialAuth qqSocialAuth) {
		this.owner = qqSocialAuth;
	}

	@Override public void onCancel() {
		Toast.makeText(this.owner.activity, R.string.authorization_exception, Toast.LENGTH_LONG).show();
	}

	/**
	 * The response object is not read here; subclasses read the token from the owner's Tencent
	 * instance instead.
	 */
	@Override public void onComplete(Object response) {
		this.onAuthenticated();
	}

	protected void onAuthenticated() {}

	@Override public void onError(UiError uiError) {
		Toast.makeText(this.owner.activity, R.string.weibo_oauth_exception, Toast.LENGTH_LONG).show();
	}

}
