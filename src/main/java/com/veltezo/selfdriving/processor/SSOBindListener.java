/*
 * Bind request callbacks: the server response on success, or an HttpException describing why the
 * request failed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.sso.SSOBindResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public interface SSOBindListener {
	
	void onBindRequestSuccess(SSOBindResponse result);
	
	void onBindRequestFailed(HttpException exception);
}
