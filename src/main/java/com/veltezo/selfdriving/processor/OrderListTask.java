/*
 * Fetches the order list and splits the outcome across two callbacks. A response passes the parsed
 * data. An HTTP error triggers a failure call with no argument, after the inherited error
 * handling.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderInputInfo;
import com.veltezo.selfdriving.model.entity.order.OrderListInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class OrderListTask extends BaseProcessorV2<OrderListListener>.ProcessorTask<OrderInputInfo, OrderListInfo> {
    final OrderListProcessor processor;
    OrderListTask(OrderListProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_LIST;
    }

    @Override
    protected void requestCallback(OrderListInfo orderListInfo, boolean isFromCache) {
        // Cached and fresh results use the same callback, and isFromCache is dropped.
        processor.mListener.onOrderListLoaded(orderListInfo);
    }

    @Override
    protected void onError(HttpException exception) {
        super.onError(exception);
        processor.mListener.onOrderListLoadedFailed();
    }
}
