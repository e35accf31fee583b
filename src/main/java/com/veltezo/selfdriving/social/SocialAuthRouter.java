/*
 * Entry point that owns one provider per platform, all built on the same activity, and routes each
 * call by an int code: 0 QQ, 1 Weibo, 2 the WeChat handler built with true, 3 the one built with
 * false. Unknown codes fall to default and do nothing, and no listener is called.
 */
package com.veltezo.selfdriving.social;

import android.app.Activity;
import android.content.Intent;

/**
 * 社交认证异步工作.
 * 
 */
public final class SocialAuthRouter implements SocialAuthDispatcher{

	SocialAuthProvider qqAuth;
	SocialAuthProvider weiboAuth;
	SocialAuthProvider wechatSessionAuth;
	SocialAuthProvider wechatTimelineAuth;
	
	/**
	 * 构造器.
	 * @param activity activity
	 */
	public SocialAuthRouter(Activity activity){
		this.qqAuth = new QQSocialAuth(activity);
		this.weiboAuth = new WeiboSocialAuth(activity);
		// The two WeChatShareHandler instances differ only in the boolean argument; code 3 reaches
		// the second one through share alone.
		this.wechatSessionAuth = new WeChatShareHandler(activity, true);
		this.wechatTimelineAuth = new WeChatShareHandler(activity, false);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only Weibo receives activity results; its SSO login completes only if the host activity
		// forwards them here.
		weiboAuth.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void getUserInfo(int socialType, UserInfoListener listener) {
		// Code 3 has no case here or in login, so for these calls it produces no callback.
		switch (socialType) {
			case 0: 
				this.qqAuth.getUserInfo(listener);
				break;
			case 1: 
				this.weiboAuth.getUserInfo(listener);
				break;
			case 2: 
				this.wechatSessionAuth.getUserInfo(listener);
				break;	
			default: 
				break;
		}
	}

	@Override
	public final void login(int pltType, LoginListener listener) {
		switch (pltType) {
			case 0: 
				this.qqAuth.login(listener);
				break;
			case 1: 
				this.weiboAuth.login(listener);
				break;
			case 2: 
				this.wechatSessionAuth.login(listener);
				break;	
			default: 
				break;
		}
	}

	@Override
	public final void share(int pltType, String weiboContent, ShareListener shareListener, String... strings) {
		switch (pltType) {
			case 0: 
				this.qqAuth.share(weiboContent, shareListener, strings);
				break;
			case 1: 
				this.weiboAuth.share(weiboContent, shareListener, strings);
				break;
			case 2: 
				this.wechatSessionAuth.share(weiboContent, shareListener, strings);
				break;	
			case 3: 
				this.wechatTimelineAuth.share(weiboContent, shareListener, strings);
				break;
			default: 
				break;
		}
	}
  
}
