/*
 * Processor for heartbeat requests; its listener type is Object because HeartBeatTask never calls
 * a listener.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 心跳
 */
public final class HeartBeatProcessor extends BaseProcessorV2<Object> {

	public HeartBeatProcessor(Context context) {
		super(context);
	}
}
