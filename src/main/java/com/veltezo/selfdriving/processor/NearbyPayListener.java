/*
 * Receives payment data for the nearby feature, or a failure with an error message that may be
 * null.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.nearby.NearbyPayData;

/**
 * 获取支付相关数据
 */
public interface NearbyPayListener {
	
	void onPayInfoLoadSuccess(NearbyPayData nearbyPayData);
	
	void onPayInfoLoadFailed(String error);
}
