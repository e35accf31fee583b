package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.user.CouponAvailableInputInfo;

/**
 * Coupon processor.
 */
public final class CouponProcessor extends BaseProcessorV2<CouponListener> {

    /**
     * Constructor.
     * @param context The context be used by this.
     */
    public CouponProcessor(Context context) {
        super(context);
    }


    /**
     * Get coupon available quantity.
     *
     * @param couponAvailableInputInfo input information.
     */
    public final void getCouponAvailable(CouponAvailableInputInfo couponAvailableInputInfo) {
        // A repeat call cancels an availability check still running, since tasks are tracked by
        // class.
        CouponAvailableTask packagesTask = new CouponAvailableTask(this);
        packagesTask.executeWithoutCache(couponAvailableInputInfo);
    }
}
