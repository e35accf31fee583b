/*
 * Gets the claim result, or null when the request errors.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.ReceiveCouponData;

public interface ReceiveCouponListener {
    void onCouponReceived(ReceiveCouponData response);
}
