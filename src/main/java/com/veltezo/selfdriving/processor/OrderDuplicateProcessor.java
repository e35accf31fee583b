/*
 * Sends a duplicate-order request without cache, using a new OrderDuplicateTask for each call. The
 * data, or null, comes back through onDuplicateOrderLoaded.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.OrderDuplicateInputInfo;

/**
 * The type Order duplicate processor.
 */
public final class OrderDuplicateProcessor extends BaseProcessorV2<OrderDuplicateListener> {
    public OrderDuplicateProcessor(Context context) {
        super(context);
    }

    public void submitDuplicateOrder(OrderDuplicateInputInfo inputInfo) {
        OrderDuplicateTask task = new OrderDuplicateTask(this);
        task.executeWithoutCache(inputInfo);
    }
}
