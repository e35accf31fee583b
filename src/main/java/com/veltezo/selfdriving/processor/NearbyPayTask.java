package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.nearby.NearbyBasicInputInfo;
import com.veltezo.selfdriving.model.entity.nearby.NearbyPayData;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 获取支付相关数据
 */

public final class NearbyPayTask extends BaseProcessorV2<NearbyPayListener>.ProcessorTask<NearbyBasicInputInfo, NearbyPayData> {

	final NearbyPayProcessor processor;

	public NearbyPayTask(NearbyPayProcessor processor) {
		processor.super();
		this.processor = processor;
	}

	@Override
	protected final ApiUrl getRequestUrl() {
		return ApiUrl.NEARBY_PAY;
	}

	@Override
	protected final void requestCallback(NearbyPayData nearbyPayData, boolean isNetwork) {
		// A null response counts as failure and reports mErrorMsg. onError reports null, as the
		// base error handling has already told the user.
		if (nearbyPayData != null) {
			processor.mListener.onPayInfoLoadSuccess(nearbyPayData);
		} else{
			processor.mListener.onPayInfoLoadFailed(mErrorMsg);
		}
	}

	@Override
	protected final void onError(HttpException exception) {
		// Base error handling runs first, before the listener is told.
		super.onError(exception);
		processor.mListener.onPayInfoLoadFailed(null);
	}
}
