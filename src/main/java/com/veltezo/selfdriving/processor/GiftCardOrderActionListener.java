package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.GiftCardOrderActionData;

public interface GiftCardOrderActionListener {

    /**
     * Receives null when the request fails, so null means no data.
     */
    void onCouponOrderActionLoad(GiftCardOrderActionData data);
}
