/*
 * Loads graded payment info without caching; mListener must be set first, because OrderPaidTask
 * calls it without a null check.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidInputInfo;

public final class OrderPaidProcessor extends BaseProcessorV2<OrderPaidListener> {

    public OrderPaidProcessor(Context context) {
        super(context);
    }

    public final void loadGradedPayInfo(OrderPaidInputInfo inputInfo) {
        new OrderPaidTask(this).executeWithoutCache(inputInfo);
    }

}
