/*
 * Weibo provider behind router code 1. Login runs SsoHandler authorization and depends on
 * onActivityResult to deliver the SSO reply; the listeners it creates save the token through
 * SocialIdentityStore. getUserInfo and share rebuild an Oauth2AccessToken from that saved type-1
 * identity instead of keeping one in memory, then call UsersAPI or the share APIs, whose listeners
 * post codes to the inherited handler. onResponse answers the share SDK directly, without the
 * handler.
 */
package com.veltezo.selfdriving.social;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.ShareAPI;
import com.sina.weibo.sdk.openapi.ShareRichContentAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;

/**
 * 	新浪微博社交认证Provider 
 */
public final class WeiboSocialAuth extends SocialAuthBase implements IWeiboHandler.Response, SocialAuthProvider{
	
	/**
	 * 分享api
	 */
	private IWeiboShareAPI shareApi = null; 

	//微博认证
	private WeiboAuth weiboAuth;
	
	//微博的令牌
	Oauth2AccessToken token;
		
	//sso认证handler
	private SsoHandler ssoHandler;

	public WeiboSocialAuth(Activity activity){
		this.activity = activity;
		// Builds the auth object from the app key, the redirect URL and the requested scope list;
		// the SSO handler wraps it.
		this.weiboAuth = new WeiboAuth(this.activity, "YOUR_WEIBO_APP_KEY", "http://www.travel.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		this.ssoHandler = new SsoHandler(activity, weiboAuth);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 32973 is passed to the SSO handler; other results, and a null handler,
        // are ignored.
        if(ssoHandler != null && 32973 == requestCode){
        	ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	}

	@Override
	public final void getUserInfo(UserInfoListener listener) {
		this.userInfoListener = listener;
		final Oauth2AccessToken accessToken = new Oauth2AccessToken();

		SSOUserSocialIdentity identity = SocialIdentityStore.getIdentity(
				this.activity, 1);

		accessToken.setUid(identity.getUid());
		accessToken.setToken(identity.getToken());
		// The expiry is stored as a string, so it is parsed back here; the stored default "0"
		// parses without error.
		accessToken.setExpiresTime(Long.valueOf(identity.getExpiresTime()));
		UsersAPI usersAPI = new UsersAPI(accessToken);
		
		// The uid must parse as a long, so this needs a saved Weibo login; otherwise Long.valueOf
		// throws NumberFormatException before any request is sent.
		usersAPI.show(Long.valueOf(accessToken.getUid()), this.profileListener);
	}
	
	@Override
	public final void login(LoginListener listener) {
		this.loginListener = listener;
		this.ssoHandler.authorize(new WeiboLoginAuthListener(this));
	}
	
	@Override
	public final void share(String hackWords, ShareListener listener, String... strings) {
		this.shareListener = listener;
		//检查是否已经认证过
		final Oauth2AccessToken accessToken = new Oauth2AccessToken();
		SSOUserSocialIdentity identity = SocialIdentityStore.getIdentity(
				this.activity, 1);
		accessToken.setUid(identity.getUid());
		accessToken.setToken(identity.getToken());
		accessToken.setExpiresTime(Long.valueOf(identity.getExpiresTime()));
		// A valid saved session shares at once; otherwise SSO runs first, and
		// WeiboShareAuthListener posts the text afterwards.
		if(accessToken.isSessionValid()){
			// strings[0] is an image location: a non-empty one selects the rich-content API, while
			// no argument or an empty string sends text only.
			if(strings.length > 0 && (!"".equals(strings[0]))){
				ShareRichContentAPI shareRichAPI = new ShareRichContentAPI(accessToken);
				shareRichAPI.shareRichContentToWeiBO(hackWords, strings[0], shareListener2);
			}else{
				ShareAPI shareApi = new ShareAPI(accessToken);
				shareApi.shareToWeiBO(hackWords, shareListener2);
			}
		}else{
			ssoHandler.authorize(new WeiboShareAuthListener(this, hackWords));
		}
		
	}
	
	//=========================================================================
	// 微博API回调
	//=========================================================================
	/**
	 *	用户资料request监听器
	 */
	private RequestListener profileListener = new WeiboProfileRequestListener(this);
	
	//微博分享监听器
	RequestListener shareListener2 = new WeiboShareRequestListener(this);
	
	//=========================================================================
	// 微博分享的api回调
	//=========================================================================
	@Override
	public final void onResponse(BaseResponse baseResp) {
		// Codes 0 and 1 both count as success and 2 as failure; any other code is ignored. These
		// call the ShareListener directly on the calling thread rather than through the handler.
		switch (baseResp.errCode) {
		case 0:
			if(this.shareListener != null){
				this.shareListener.onShareSuccess();
			}
			break;
		case 1:
			if(this.shareListener != null){
				this.shareListener.onShareSuccess();
			}
			break;
		case 2:
			if(this.shareListener != null){
				this.shareListener.onShareFailed();
			}
			break;
		}
	}
	
}
