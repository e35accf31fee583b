/*
 * Callbacks for checking a validation code: the server response on success, or an HttpException on
 * failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.sso.SSOCheckValidateCodeResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public interface SSOCheckValidateCodeListener {
	
	void onCheckSuccess(SSOCheckValidateCodeResponse result);
	
	void onCheckFailed(HttpException exception);
}
