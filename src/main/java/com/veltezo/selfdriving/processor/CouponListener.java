package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.user.CouponAvailableData;

/**
 * Coupon listener.
 */
public interface CouponListener {

    /**
     * Check coupon available callback.
     *
     * @param data The data of coupon available.
     */
    void onCouponAvailable(CouponAvailableData data);
}
