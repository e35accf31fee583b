/*
 * Loads final-payment data for an order from an OrderPayTypeQuery, the same query type used for
 * pay types, and always bypasses the cache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.pay.OrderPayTypeQuery;

/**
 * The type Order final payment processor.
 */
public final class OrderFinalPaymentProcessor extends BaseProcessorV2<OrderFinalPaymentListener> {
    public OrderFinalPaymentProcessor(Context context) {
        super(context);
    }

    public void loadFinalPayment(OrderPayTypeQuery query) {
        OrderFinalPaymentTask task = new OrderFinalPaymentTask(this);
        task.executeWithoutCache(query);
    }
}
