/*
 * Starts an uncached request to validate a phone number, with the app key from AppSettings as the
 * session id.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.sso.SSOValidateMobileRequest;
import com.veltezo.selfdriving.session.AppSettings;

public final class SSOValidateMobileProcessor extends BaseProcessorV2<SSOValidateMobileListener> {

	public SSOValidateMobileProcessor(Context context) {
        super(context);
    }
	
	public final void validateMobile(String phoneNum){
		
		SSOValidateMobileRequest request = new SSOValidateMobileRequest();
		request.setSessionID(AppSettings.getAppKey());
		request.setPhoneNumber(phoneNum);
		
		// Each call builds its own task and request, so no state carries over between calls.
		SSOValidateMobileTask task = new SSOValidateMobileTask(this);
        task.executeWithoutCache(request);
	}
}
