/*
 * Used when WeiboSocialAuth.share finds no valid stored token. After SSO succeeds, it keeps the
 * token on the owner, saves it as a type-1 identity, then posts the saved text through ShareAPI
 * with the owner's shareListener2, which reports code 5 or 6.
 */
package com.veltezo.selfdriving.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.ShareAPI;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;

/**
 *	SSO认证监听器 
 */
final class WeiboShareAuthListener implements WeiboAuthListener{
	
	//微博Social认证提供类 
	final WeiboSocialAuth owner;

	//内容
	String content;
	
	/**
	 * 构造器.
	 * @param owner 微博SocialAuth
	 */
	public WeiboShareAuthListener(WeiboSocialAuth owner, String content){
		this.owner = owner;
		this.content = content;
	}
	
	@Override
	public final void onComplete(Bundle values) {
		this.owner.token = Oauth2AccessToken.parseAccessToken(values);
		if (this.owner.token.isSessionValid()) {
			// 保存 Token 后分享
			SSOUserSocialIdentity identity = new SSOUserSocialIdentity();
			identity.setPltType(1);
			identity.setExpiresTime("" + this.owner.token.getExpiresTime());
			identity.setToken(this.owner.token.getToken());
			identity.setUid(this.owner.token.getUid());
			
			SocialIdentityStore.saveIdentity(this.owner.activity, identity);

			// Only the text is shared here; an image location passed to share is not carried into
			// this listener.
			new ShareAPI(this.owner.token).shareToWeiBO(this.content, this.owner.shareListener2);
		} else {
			// A failed authorization shows the code toast but posts no share code.
			String code = values.getString("code");
			String message = "auth failed: ";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\nObtained the code: " + code;
			} 
			Toast.makeText(this.owner.activity, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Cancel and exception are silent, which leaves the ShareListener without a result.
	 */
	@Override public final void onCancel() {}

	@Override public final void onWeiboException(WeiboException e) {}

}
