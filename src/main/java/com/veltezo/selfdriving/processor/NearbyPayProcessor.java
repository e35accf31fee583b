/*
 * Supplies the context and listener that NearbyPayTask reports through; it starts no request
 * itself.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

/**
 * 获取支付相关支付数据处理
 */
public final class NearbyPayProcessor extends BaseProcessorV2<NearbyPayListener> {

	public NearbyPayProcessor(Context context) {
		super(context);
	}
}
