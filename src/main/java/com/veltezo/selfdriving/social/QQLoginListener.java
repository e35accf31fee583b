/*
 * On a completed QQ login, copies the expiry, access token and open id from the owner's Tencent
 * session into a platform-0 identity, saves it, then posts login-success code 1 to the owner's
 * handler.
 */
package com.veltezo.selfdriving.social;

import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;

/**
 * 	QQ的登录监听器
 */
final class QQLoginListener extends QQAuthListenerBase{
	final QQSocialAuth owner;

	/**
	 * 构造器.
	 * @param qqSocialAuth QQSocialAuth
	 */
	QQLoginListener(QQSocialAuth qqSocialAuth) {
		super(qqSocialAuth);
		this.owner = qqSocialAuth;
	}

	@Override
	protected final void onAuthenticated() {
		SSOUserSocialIdentity identity = new SSOUserSocialIdentity();
		identity.setPltType(0);
		identity.setExpiresTime("" + this.owner.tencent.getExpiresIn());
		identity.setToken(this.owner.tencent.getAccessToken());
		identity.setUid(this.owner.tencent.getOpenId());
		
		// Saved before the message is posted, so the login-success callback can already read it
		// back from SocialIdentityStore.
		SocialIdentityStore.saveIdentity(this.owner.activity, identity);

		this.owner.handler.sendEmptyMessage(1);
	}
	
}
