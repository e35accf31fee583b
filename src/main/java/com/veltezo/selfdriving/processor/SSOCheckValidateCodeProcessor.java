/*
 * Sends an uncached request to check a validation code for a phone number. The request carries the
 * same bind type, key, access token and expiry fields as the bind requests.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.sso.SSOCheckValidateCodeRequest;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.DateUtils;

public final class SSOCheckValidateCodeProcessor extends BaseProcessorV2<SSOCheckValidateCodeListener> {

	public SSOCheckValidateCodeProcessor(Context context) {
        super(context);
    }
	
	public final void checkValidateCode(String phoneNum, String code, int bindType, String key, String accessToken, long expireTime){
		
		SSOCheckValidateCodeRequest request = new SSOCheckValidateCodeRequest();
		request.setPhoneNumber(phoneNum);
		request.setValidateCode(code);
		// The session id is the app key from AppSettings, and the long expiry value passes through
		// DateUtils.format.
		request.setSessionID(AppSettings.getAppKey());
		request.setAccessToken(accessToken);
		request.setExpireTime(DateUtils.format(expireTime));
		request.setKey(key);
		request.setBindType(bindType);
		
		SSOCheckValidateCodeTask task = new SSOCheckValidateCodeTask(this);
        task.executeWithoutCache(request);
	}
}
