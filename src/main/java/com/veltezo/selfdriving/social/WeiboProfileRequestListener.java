/*
 * Callback for the users/show request sent by WeiboSocialAuth.getUserInfo. A JSON body becomes a
 * type-1 profile built from screen_name and profile_image_url and is posted as code 3; Weibo and
 * IO exceptions post code 4.
 */
package com.veltezo.selfdriving.social;

import android.os.Message;
import android.util.Log;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialProfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	微博资料请求监听器
 */
final class WeiboProfileRequestListener implements RequestListener{
	final WeiboSocialAuth owner;

	/**
	 * @param owner 微博SocialAuth
	 */
	WeiboProfileRequestListener(WeiboSocialAuth owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(String response) {
		// Logs the whole raw response body at debug level.
		Log.d("LoginActivity", response);
		try {
			JSONObject responseObject = new JSONObject(response);
			SSOUserSocialProfile profile = new SSOUserSocialProfile();
			profile.setSocialType(1);
			profile.setProfileNickName(responseObject.getString("screen_name"));
			profile.setProfileUrl(responseObject.getString("profile_image_url"));
			Message msg = this.owner.handler.obtainMessage();
			msg.what = 3;
			msg.obj = profile;
			this.owner.handler.sendMessage(msg);
		} catch (JSONException e) {
			// Malformed JSON or a missing field only prints the stack trace; no code is posted, so
			// the listener is not told.
			e.printStackTrace();
		}
		
	}

	@Override
	public final void onComplete4binary(ByteArrayOutputStream responseOS) {
		// Posts code 3 with no profile attached, so the listener receives null.
		this.owner.handler.sendEmptyMessage(3);
	}

	@Override
	public final void onError(WeiboException e) {
		this.owner.handler.sendEmptyMessage(4);
	}

	@Override
	public final void onIOException(IOException e) {
		this.owner.handler.sendEmptyMessage(4);
	}
}
