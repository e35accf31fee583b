/*
 * Requests ApiUrl.COUPON_LIST and hands CouponListListener the parsed list, or null after an
 * HttpException; both paths skip the call when no listener is set.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.CouponListData;
import com.veltezo.selfdriving.model.entity.order.CouponListInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class CouponListTask extends BaseProcessorV2<CouponListListener>.ProcessorTask<CouponListInputInfo, CouponListData>{

	final CouponListProcessor mProcessor;

	CouponListTask(CouponListProcessor couponProcessor) {
		couponProcessor.super();
		mProcessor = couponProcessor;
	}

	@Override
	protected ApiUrl getRequestUrl() {
		return ApiUrl.COUPON_LIST;
	}

	@Override
	protected void onError(HttpException httpException) {
		super.onError(httpException);
		// With no listener, the error ends silently after base handling.
		if (mProcessor.mListener != null) {
			((CouponListProcessor)mProcessor).mListener.onCouponListLoaded(null);
		}
	}
	
	@Override
	protected void requestCallback(CouponListData response, boolean needCache) {
		// No mSuccess check: whatever response arrives, possibly null, is passed straight through.
		if (((CouponListProcessor)mProcessor).mListener != null) {
			((CouponListProcessor)mProcessor).mListener.onCouponListLoaded((CouponListData)response);
		}
	}
}
