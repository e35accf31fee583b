/*
 * Loads the order list for the given OrderInputInfo. A new task is passed to checkRestAsyncTask
 * and then executed, and results go to OrderListListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.OrderInputInfo;

/**
 * The type Order list processor.
 */
public final class OrderListProcessor extends BaseProcessorV2<OrderListListener> {
    public OrderListProcessor(Context context) {
        super(context);
    }

    public void loadOrderList(OrderInputInfo param) {
        OrderListTask task = new OrderListTask(this);
        checkRestAsyncTask(task);
        task.execute(param);
    }
}
