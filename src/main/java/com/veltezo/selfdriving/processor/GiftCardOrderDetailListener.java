/*
 * Receives gift card order detail from GiftCardOrderDetailTask; null data means the request
 * failed.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.orderdetail.GiftCardOrderDetailData;

public interface GiftCardOrderDetailListener {

    void onGiftCardOrderDetailLoad(GiftCardOrderDetailData data);
}
