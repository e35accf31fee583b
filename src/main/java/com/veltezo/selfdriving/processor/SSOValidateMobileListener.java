/*
 * Callbacks for validating a mobile number: the server response on success, or an HttpException on
 * failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.sso.SSOValidateMobileResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public interface SSOValidateMobileListener {
	
	void onValidateSuccess(SSOValidateMobileResponse result);
	
	void onValidateFailed(HttpException exception);
}
