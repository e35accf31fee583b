/*
 * Bind-login callbacks; a failure carries only a message string, not an exception.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.sso.SSOBindLoginResponse;

public interface SSOBindLoginListener {
	
	void onBindLoginSuccess(SSOBindLoginResponse result);
	
	void onBindLoginFailed(String message);
}
