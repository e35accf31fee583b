/*
 * Asks the server for coupon availability on behalf of CouponProcessor and passes the
 * CouponAvailableData to its listener, with null standing for a failed request.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.user.CouponAvailableData;
import com.veltezo.selfdriving.model.entity.user.CouponAvailableInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Check coupon available task.
 */
final class CouponAvailableTask extends
        BaseProcessorV2<CouponListener>.ProcessorTask<CouponAvailableInputInfo, CouponAvailableData> {

    final CouponProcessor processor;

    CouponAvailableTask(CouponProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.COUPON_AVAILABLE;
    }

    @Override
    protected final void requestCallback(CouponAvailableData data, boolean loadFromCache) {
        processor.mListener.onCouponAvailable(data);
    }

    @Override
    protected final void onError(HttpException error) {
        // After the base error handling dismisses the progress dialog and shows a toast, null is
        // passed so the listener still gets exactly one callback.
        super.onError(error);
        processor.mListener.onCouponAvailable(null);
    }
}
