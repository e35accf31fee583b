/*
 * Loads an order's details. Each loadOrderDetail call creates a CeoOrderDetailTask bound to this
 * processor and runs it with executeWithoutCache. The constructor sets no listener, so one must be
 * assigned before loading.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;

/**
 * 订单详情Processor。
 *
 */
public final class CeoOrderDetailProcessor extends BaseProcessorV2<CeoOrderDetailListener> {

    public CeoOrderDetailProcessor(Context context) {
        super(context);
    }

    /**
     * 获取订单详情。
     */
    public final void loadOrderDetail(OrderDetailInputInfo orderDetailInputInfo) {
        CeoOrderDetailTask task = new CeoOrderDetailTask(this);
        task.executeWithoutCache(orderDetailInputInfo);
    }
}
