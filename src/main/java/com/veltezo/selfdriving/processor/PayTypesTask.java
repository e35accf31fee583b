/*
 * Fetches the pay types offered for an order, queried by session id, order id and product type,
 * and passes the list to the listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.pay.OrderPayTypeQuery;
import com.veltezo.selfdriving.model.entity.pay.PayType;

import java.util.List;

final class PayTypesTask
        extends BaseProcessorV2<OrderPayListener>.ProcessorTask<OrderPayTypeQuery, List<PayType>> {
    final OrderPayProcessor processor;

    PayTypesTask(OrderPayProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_PAY_TYPES;
    }

    /**
     * Cached and network results share this path, and isFromCache is ignored.
     */
    @Override
    protected void requestCallback(List<PayType> payTypes, boolean isFromCache) {
        // Failures produce no callback.
        processor.mListener.onOrderPayTypesLoad(payTypes);

    }
}
