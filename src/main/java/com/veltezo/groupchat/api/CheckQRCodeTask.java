/*
 * Sends a GET to /checkQRCode and turns the reply into a call on the owning processor's
 * CheckQRCodeCallback. A good reply gives onSuccess with the response. A failed reply or a
 * transport error gives onError with no details.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.CheckQRCodeRequestInfo;
import com.veltezo.groupchat.model.CheckQRCodeResponse;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 从二维码进入群聊
 */
public final class CheckQRCodeTask extends BaseProcessorV2<CheckQRCodeCallback>.ProcessorTask<CheckQRCodeRequestInfo, CheckQRCodeResponse> {

	final CheckQRCodeProcessor owner;

	public CheckQRCodeTask(CheckQRCodeProcessor processor) {
		processor.super();
		owner = processor;
	}

	@Override
	protected final ApiUrl getRequestUrl() {
		return new GroupApiRequest("/checkQRCode", HttpMethod.GET);
	}


	/**
	 * A reply with mSuccess set goes to onSuccess; any other reply goes to onError.
	 */
	@Override
	protected final void requestCallback(CheckQRCodeResponse result, boolean fromCache) {
		// With no listener set, the reply is dropped.
		if (owner.mListener != null) {
			if (mSuccess) {
				((CheckQRCodeCallback) owner.mListener).onSuccess(result);
			} else {
				((CheckQRCodeCallback) owner.mListener).onError();
			}
		}
	}

	/**
	 * Skips super.onError and calls the listener without a null check, so a listener must be
	 * registered before any request can fail.
	 */
	@Override
	protected final void onError(HttpException httpException) {
		((CheckQRCodeCallback) owner.mListener).onError();
	}
}
