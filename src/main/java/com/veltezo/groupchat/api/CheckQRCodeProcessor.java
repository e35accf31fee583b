/*
 * Processor whose listener CheckQRCodeTask reports to; it has only a constructor and starts no
 * request.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.selfdriving.processor.BaseProcessorV2;

/**
 * 从二维码进入群聊
 */
public final class CheckQRCodeProcessor extends BaseProcessorV2<CheckQRCodeCallback> {

	public CheckQRCodeProcessor(Context context) {
		super(context);
	}
}
