/*
 * Activates a group-tour coupon with its code and password through ApiUrl.TRAVEL_COUPON_CHARGE.
 * The flag, amount and message are reported to onTravelCouponCharge.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.coupon.TravelCouponChargeInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 跟团游抵用券激活
 *
 */
public final class TravelCouponChargeTask extends BaseProcessorV2<AccountListener>.ProcessorTask<TravelCouponChargeInputInfo, Integer> {
    /**
     * 抵用券Processor
     */
    final AccountCouponProcessor processor;

    /**
     * 构造方法
     */
    protected TravelCouponChargeTask(final AccountCouponProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.TRAVEL_COUPON_CHARGE;
    }

    @Override
    protected final void onError(HttpException error) {
        // Only the base error handling runs; no AccountListener method is called here.
        super.onError(error);
    }

    @Override
    protected final void requestCallback(Integer result, boolean fromCache) {
        Integer amount = (Integer) result;
        // A null amount is replaced by 0, so unboxing into the int parameter cannot throw
        // NullPointerException, and a reply without an amount reports 0.
        if (amount == null) {
            amount = 0;
        }
        processor.mListener.onTravelCouponCharge(mSuccess, amount, mErrorMsg);
    }
}
