/*
 * Activates a coupon through ApiUrl.COUPON_CHARGE and hands the success flag, the Integer amount
 * and the error message to AccountListener.onCouponCharge.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.coupon.CouponChargeInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 自由行抵用券激活
 *
 */
public final class CouponChargeTask extends BaseProcessorV2<AccountListener>.ProcessorTask<CouponChargeInputInfo, Integer> {
    /**
     * 抵用券Processor
     */
    final AccountCouponProcessor processor;

    /**
     * 构造方法
     */
    protected CouponChargeTask(final AccountCouponProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.COUPON_CHARGE;
    }

    @Override
    protected final void onError(HttpException error) {
        // Only the base error handling runs here; no listener method is called from this override.
        super.onError(error);
    }

    @Override
    protected final void requestCallback(Integer result, boolean fromCache) {
        Integer amount = (Integer) result;
        // A missing amount becomes 0, so unboxing into the int parameter of onCouponCharge cannot
        // throw NullPointerException.
        if (amount == null) {
            amount = 0;
        }
        processor.mListener.onCouponCharge(mSuccess, amount, mErrorMsg);
    }
}
