/*
 * Handles the QQ user-info reply. When the JSON ret field is 0, it builds a QQ (type 0) profile
 * from the nickname and figureurl_qq_2 fields and posts it to the owner's handler as code 3.
 */
package com.veltezo.selfdriving.social;

import android.os.Message;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 	qq获取用户资料监听
 */
final class QQUserInfoListener implements IUiListener{
	final QQSocialAuth owner;

	QQUserInfoListener(QQSocialAuth listener) {
		this.owner = listener;
	}

	@Override
	public final void onCancel() {}

	@Override
	public final void onComplete(Object response) {
		JSONObject jsonResponse = (JSONObject) response;
        try {
			// A nonzero ret, a cancel or an error posts nothing, so the UserInfoListener gets no
			// failure call.
			if(jsonResponse.getInt("ret") == 0){
				SSOUserSocialProfile profile = new SSOUserSocialProfile();
				profile.setSocialType(0);
				profile.setProfileNickName(jsonResponse.getString("nickname"));
				profile.setProfileUrl(jsonResponse.getString("figureurl_qq_2"));
				Message msg = this.owner.handler.obtainMessage();
				msg.what = 3;
				msg.obj = profile;
				this.owner.handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			// A missing field or a non-integer ret ends up here and is only logged.
			Logger.warn(QQSocialAuth.TAG, "JSONException from getUsrInfo", e);
		}
        
	}

	@Override
	public final void onError(UiError uiError) {}
}
