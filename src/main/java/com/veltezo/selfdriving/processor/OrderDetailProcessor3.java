package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;

/**
 * 订单详情Processor。
 *
 */
public final class OrderDetailProcessor3 extends BaseProcessorV2<OrderDetailListener2> {

    /**
     * No listener is passed in, so mListener must be set before loading. Every load skips the file
     * cache.
     */
    public OrderDetailProcessor3(Context context) {
        super(context);
    }

    /**
     * 获取订单详情。
     */
    public final void loadOrderDetail(OrderDetailInputInfo orderDetailInputInfo) {
        OrderDetailTask2 task = new OrderDetailTask2(this);
        task.executeWithoutCache(orderDetailInputInfo);
    }
}
