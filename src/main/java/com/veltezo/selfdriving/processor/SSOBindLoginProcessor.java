/*
 * Builds an uncached bind-and-login request from the bind type, key, access token and expiry, plus
 * a phone number and code.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.sso.SSOBindLoginRequest;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.DateUtils;

public final class SSOBindLoginProcessor extends BaseProcessorV2<SSOBindLoginListener> {

	public SSOBindLoginProcessor(Context context) {
        super(context);
    }
	
	public final void bindLogin(int bindType, String key, String accessToken, long expireTime, String phoneNum, String code){
		
		SSOBindLoginRequest request = new SSOBindLoginRequest();
		request.setPhoneNumber(phoneNum);
		// The code argument is sent in the password field.
		request.setPassword(code);
		request.setBindType(bindType);
		request.setKey(key);
		// The session id takes the app key from AppSettings, and the expiry passes through
		// DateUtils.format.
		request.setSessionID(AppSettings.getAppKey());
		request.setAccessToken(accessToken);
		request.setExpireTime(DateUtils.format(expireTime));
		
		SSOBindLoginTask task = new SSOBindLoginTask(this);
        task.executeWithoutCache(request);
	}
}
