/*
 * Posts a duplicate-order request and reports back through a single callback. On a response it
 * passes the parsed data. On an HTTP error it passes null, after the inherited error handling. A
 * null argument can therefore mean a failed request or a response that parsed to null.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderDuplicateData;
import com.veltezo.selfdriving.model.entity.order.OrderDuplicateInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class OrderDuplicateTask
        extends BaseProcessorV2<OrderDuplicateListener>.ProcessorTask<OrderDuplicateInputInfo, OrderDuplicateData> {

    final OrderDuplicateProcessor processor;

    OrderDuplicateTask(OrderDuplicateProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_DUPLICATE;
    }

    @Override
    protected void requestCallback(OrderDuplicateData orderDuplicateData, boolean isFromCache) {
        processor.mListener.onDuplicateOrderLoaded(orderDuplicateData);
    }

    @Override
    protected void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onDuplicateOrderLoaded(null);
    }
}
