/*
 * Processor whose listener InterestMemberTask reports to; it has only a constructor and starts no
 * request.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 获取旅游兴趣
 */
public final class InterestMemberProcessor extends BaseProcessorV2<InterestMemberCallback> {

	public InterestMemberProcessor(Context context) {
		super(context);
	}
	
}
