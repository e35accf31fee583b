/*
 * Drives both contract requests for one listener. A submission goes out without cache. Detail
 * loading first enables a file cache keyed by order id.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.OrderContractSubmitInputInfo;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;

/**
 * The type Order contract processor.
 */
public final class OrderContractProcessor extends BaseProcessorV2<OrderContractListener> {
    public OrderContractProcessor(Context context) {
        super(context);
    }

    public void submitContract(OrderContractSubmitInputInfo inputInfo) {
        OrderContractSubmitTask task = new OrderContractSubmitTask(this);
        task.executeWithoutCache(inputInfo);
    }

    public void loadContractDetail(OrderDetailInputInfo inputInfo) {
        OrderContractDetailTask task = new OrderContractDetailTask(this);
        // cached for one week
        task.enableFileCache("order_contract_detail", inputInfo.getOrderId() + "", 604800000L);
        task.executeWithCache(inputInfo);
    }
}
