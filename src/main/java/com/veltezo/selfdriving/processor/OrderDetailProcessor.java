/*
 * Loads gift card order detail through GiftCardOrderDetailTask, served from a file cache keyed by
 * order id, for the listener given at construction.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;

public final class OrderDetailProcessor extends BaseProcessorV2<GiftCardOrderDetailListener> {

    public OrderDetailProcessor(Context context, GiftCardOrderDetailListener listener) {
        super(context);
        mListener = listener;
    }

    public final void loadOrderDetail(OrderDetailInputInfo inputInfo) {
        GiftCardOrderDetailTask task = new GiftCardOrderDetailTask(this);
        // The cache is set before executeWithCache; order id 88 gives key "88" in group
        // "order_detail".
        task.enableFileCache("order_detail", String.valueOf(inputInfo.getOrderId()), 604800000L);
        task.executeWithCache(inputInfo);
    }

}
