/*
 * Posts a plain-text status to Weibo's statuses/update endpoint by POST. It uses the access token
 * passed to the base class and hands the caller's RequestListener to the request.
 */
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;

public class ShareAPI extends AbsOpenAPI {

	private static final String TAG = ShareAPI.class.getName();
	public ShareAPI(Oauth2AccessToken accessToken) {
		super(accessToken);

	}

	/**
	 * 提交接口路径
	 */
	private final String SHARE_URL = "https://api.weibo.com/2/statuses/update.json";
	/**
	 * 发送文本消息
	 * @param shareText 微博内容
	 * @param listener  请求回调接口
	 */
	public void shareToWeiBO(String shareText, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		try {
			params.add("status",shareText);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This line runs even if adding the status threw, and in that case the POST is sent
		// without it.
		request(SHARE_URL, params, "POST", listener);
	}



}
