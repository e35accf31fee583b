package com.veltezo.selfdriving.ui.adapter;

import com.veltezo.selfdriving.model.entity.order.CouponInfo;

/**
 * A Interface for listener coupon's behavior
 *
 */
public interface CouponReceiveListener {
    /**
     * Called when the receive action of a coupon that is not overdue is clicked.
     */
    void onReceiveClick(final CouponInfo coupon);
}
