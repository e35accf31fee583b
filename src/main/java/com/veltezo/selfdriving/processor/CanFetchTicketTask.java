/*
 * Asks the server whether the user may fetch a voucher and hands the CanFetchTicket result to
 * CouponTicketProcessor's listener through onCanFetchVoucher.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.wallet.CanFetchTicket;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketInputInfo;

/**
 * 检查用户是否可以领取代金券task
 */
final class CanFetchTicketTask extends
        BaseProcessorV2<CouponTicketListener>.ProcessorTask<CouponTicketInputInfo, CanFetchTicket> {

    CouponTicketProcessor processor;

    CanFetchTicketTask(CouponTicketProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.CAN_FETCH_VOUCHER;
    }

    @Override
    protected final void requestCallback(CanFetchTicket data, boolean isCacheData) {
        // isCacheData is forwarded unchanged, so the listener can tell a file-cached answer from a
        // fresh one.
        processor.mListener.onCanFetchVoucher(data, isCacheData);
    }
}
