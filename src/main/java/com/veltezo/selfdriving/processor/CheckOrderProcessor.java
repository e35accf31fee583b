/*
 * Sends an order-check request by creating a new CheckOrderTask for each checkOrder call and
 * passing the request to executeWithoutCache; the task reports to mListener, which this
 * constructor does not assign.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.onlinebook.OnlineBookCheckOrderRequest;

/**
 * 校验订单请求
 */
public final class CheckOrderProcessor extends BaseProcessorV2<CheckOrderListener> {

    public CheckOrderProcessor(Context context) {
        super(context);
    }

    public final void checkOrder(OnlineBookCheckOrderRequest onlineBookCheckOrderRequest) {
        CheckOrderTask dataLoader = new CheckOrderTask(this);
        dataLoader.executeWithoutCache(onlineBookCheckOrderRequest);
    }
}
