/*
 * Claims a voucher through FETCH_VOUCHER and reports the CouponTicketData to the processor's
 * listener via onGetVoucher.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketData;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketInputInfo;

/**
 * 领券task
 */
final class CouponTicketTask extends
        BaseProcessorV2<CouponTicketListener>.ProcessorTask<CouponTicketInputInfo, CouponTicketData> {

    CouponTicketProcessor processor;

    CouponTicketTask(CouponTicketProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.FETCH_VOUCHER;
    }

    @Override
    protected final void requestCallback(CouponTicketData data, boolean isCacheData) {
        // The base task's mSuccess and mErrorMsg go along with the data, and isCacheData is not
        // passed on.
        processor.mListener.onGetVoucher(data, mSuccess, mErrorMsg);
    }
}
