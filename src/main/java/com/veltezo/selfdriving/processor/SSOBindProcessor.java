/*
 * Builds an uncached SSO bind request from the bind type, key, access token and expiry time.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.sso.SSOBindRequest;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.DateUtils;

public final class SSOBindProcessor extends BaseProcessorV2<SSOBindListener> {

	public SSOBindProcessor(Context context) {
        super(context);
    }
	
	public final void bind(int bindType, String key, String accessToken, long expireTime){
		
		SSOBindRequest request = new SSOBindRequest();
		request.setBindType(bindType);
		request.setKey(key);
		// The session id comes from AppSettings.getAppKey, and the expiry passes through
		// DateUtils.format before sending.
		request.setSessionID(AppSettings.getAppKey());
		request.setAccessToken(accessToken);
		request.setExpireTime(DateUtils.format(expireTime));
		
		SSOBindTask task = new SSOBindTask(this);
        task.executeWithoutCache(request);
	}
}
