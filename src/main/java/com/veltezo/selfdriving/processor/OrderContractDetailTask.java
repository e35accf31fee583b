/*
 * Loads contract details for an order and passes them to the processor's listener. After the
 * inherited handling of an HTTP error, the listener gets null instead. One callback therefore
 * covers both outcomes, and callers must check for null.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderContactData;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class OrderContractDetailTask
        extends BaseProcessorV2<OrderContractListener>.ProcessorTask<OrderDetailInputInfo, OrderContactData> {
    final OrderContractProcessor processor;

    OrderContractDetailTask(OrderContractProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_CONTRACT_DETAIL;
    }

    @Override
    protected void requestCallback(OrderContactData contactData, boolean isFromCache) {
        // Cached and fresh data go to the same callback, because isFromCache is not passed on.
        processor.mListener.onContractInfoLoaded(contactData);
    }

    @Override
    protected void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onContractInfoLoaded(null);
    }
}
