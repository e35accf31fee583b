/*
 * GETs /groupOnlineHeartbeat and ignores the outcome. The reply is discarded, and errors go only
 * to the base class handling.
 */
package com.veltezo.groupchat.api;

import com.veltezo.groupchat.model.HeartBeatRequest;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.http.request.HttpMethod;
import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 心跳
 */
public final class HeartBeatTask extends BaseProcessorV2<Object>.ProcessorTask<HeartBeatRequest, Object> {

	final HeartBeatProcessor owner;

	public HeartBeatTask(HeartBeatProcessor processor) {
		processor.super();
		owner = processor;
	}

	@Override
	protected final ApiUrl getRequestUrl() {
		return new GroupApiRequest("/groupOnlineHeartbeat", HttpMethod.GET);
	}


	@Override
	protected final void requestCallback(Object result, boolean fromCache) {
	}

	@Override
	protected final void onError(HttpException httpexception) {
		super.onError(httpexception);
	}
}
