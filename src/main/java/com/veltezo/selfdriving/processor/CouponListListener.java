/*
 * Receives the coupon list, or null when the request errors.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.CouponListData;

public interface CouponListListener {
    void onCouponListLoaded(CouponListData couponList);
}
