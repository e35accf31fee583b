/*
 * Posts a ReceiveCouponInputInfo to ApiUrl.RECEIVE_COUPON and reports through onCouponReceived
 * alone, with null meaning an error; every call is skipped when no listener is set.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.ReceiveCouponData;
import com.veltezo.selfdriving.model.entity.order.ReceiveCouponInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class ReceiveCouponTask extends BaseProcessorV2<ReceiveCouponListener>.ProcessorTask<ReceiveCouponInputInfo,ReceiveCouponData>{

	final ReceiveCouponProcessor mProcessor;

	ReceiveCouponTask(ReceiveCouponProcessor couponProcessor) {
		couponProcessor.super();
		mProcessor = couponProcessor;
	}

	@Override
	protected ApiUrl getRequestUrl() {
		return ApiUrl.RECEIVE_COUPON;
	}
	
	@Override
    protected void onError(HttpException httpException) {
        super.onError(httpException);
        // The HttpException is dropped; only null reaches the listener.
        if (mProcessor.mListener != null) {
            ((ReceiveCouponProcessor)mProcessor).mListener.onCouponReceived(null);
        }
	}
	
	@Override
	protected void requestCallback(ReceiveCouponData response, boolean needCache) {
		// No mSuccess check, so null data from a completed request looks the same as an error to
		// the listener.
		if (((ReceiveCouponProcessor)mProcessor).mListener != null) {
			((ReceiveCouponProcessor)mProcessor).mListener.onCouponReceived((ReceiveCouponData)response);
		}
	}
}
