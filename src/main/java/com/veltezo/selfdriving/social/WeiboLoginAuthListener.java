/*
 * Receives the result of the Weibo SSO login started by WeiboSocialAuth.login. A valid token is
 * kept on the owner, saved as a type-1 identity and followed by code 1 to the handler. An invalid
 * token, a cancel or an SDK exception only shows a toast, so the LoginListener gets no failure
 * call.
 */
package com.veltezo.selfdriving.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;

/**
 * SSO认证监听器.
 */
final class WeiboLoginAuthListener implements WeiboAuthListener{
	
	final WeiboSocialAuth owner;

	/**
	 * @param owner 微博SocialAuth
	 */
	WeiboLoginAuthListener(WeiboSocialAuth owner) {
		this.owner = owner;
	}

	// 认证完成
	@Override
	public final void onComplete(Bundle values) {
		// Kept on the owner so that later Weibo calls can use the same token; it is replaced even
		// when it turns out invalid.
		this.owner.token = Oauth2AccessToken.parseAccessToken(values);
		if (this.owner.token.isSessionValid()) {
			// 保存 Token
			SSOUserSocialIdentity identity = new SSOUserSocialIdentity();
			identity.setPltType(1);
			identity.setExpiresTime("" + this.owner.token.getExpiresTime());
			identity.setToken(this.owner.token.getToken());
			identity.setUid(this.owner.token.getUid());
			
			SocialIdentityStore.saveIdentity(this.owner.activity, identity);

			this.owner.handler.sendEmptyMessage(1);
			
		} else {
			// The Bundle may carry a code instead of a token; if present, it is added to the
			// toast, giving "auth failed: " then a new line and "Obtained the code: " followed by
			// the value.
			String code = values.getString("code");
			String message = "auth failed: ";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			} 
			Toast.makeText(this.owner.activity, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onCancel() {
		Toast.makeText(this.owner.activity, R.string.authorization_exception, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		Toast.makeText(this.owner.activity, R.string.weibo_oauth_exception, Toast.LENGTH_LONG).show();
	}

}
