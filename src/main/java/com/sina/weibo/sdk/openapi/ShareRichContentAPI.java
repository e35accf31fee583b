/*
 * Posts a status with text and a link to Weibo's statuses/upload_url_text endpoint by POST. It
 * uses the access token passed to the base class and hands the caller's RequestListener to the
 * request.
 */
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;

public class ShareRichContentAPI extends AbsOpenAPI {



	public ShareRichContentAPI(Oauth2AccessToken accessToken) {
		super(accessToken);

	}

	private final String SHARE_URL = "https://api.weibo.com/2/statuses/upload_url_text.json";
	/**
	 *  发送带链接的微博
	 * @param shareText 微博内容
	 * @param shareUrl 分享链接
	 * @param listener 请求回调
	 */
	public void shareRichContentToWeiBO(String shareText,String shareUrl, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		try {
			params.add("status",shareText);
			// If adding the status throws, the url is skipped too, because both share one try
			// block.
			params.add("url",shareUrl);

		} catch (Exception e) {
			e.printStackTrace();
		}
		request(SHARE_URL, params, "POST", listener);
	}



}
