/*
 * Requests a new validation code for a phone number without caching, sending the app key as the
 * session id.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.sso.SSOResendValidateCodeRequest;
import com.veltezo.selfdriving.session.AppSettings;

public final class SSOResendValidateCodeProcessor extends BaseProcessorV2<SSOResendValidateCodeListener> {

	public SSOResendValidateCodeProcessor(Context context) {
        super(context);
    }
	
	public final void resendValidateCode(String phoneNum){
		
		SSOResendValidateCodeRequest request = new SSOResendValidateCodeRequest();
		request.setSessionID(AppSettings.getAppKey());
		request.setPhoneNumber(phoneNum);
		
		// A fresh task is created on each call, so repeated calls send separate requests.
		SSOResendValidateCodeTask task = new SSOResendValidateCodeTask(this);
        task.executeWithoutCache(request);
	}
}
