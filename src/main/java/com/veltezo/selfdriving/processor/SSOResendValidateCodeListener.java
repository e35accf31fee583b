/*
 * Resend callbacks: the server response on success, or an HttpException describing the failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.sso.SSOResendValidateCodeResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public interface SSOResendValidateCodeListener {
	
	void onResendSuccess(SSOResendValidateCodeResponse result);
	
	void onResendFailed(HttpException exception);
}
