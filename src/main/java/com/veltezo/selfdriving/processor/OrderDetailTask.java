/*
 * Requests order detail and passes the parsed data straight to the processor's listener. Its
 * constructor is public, unlike most tasks here, so code outside this package can build one from
 * an OrderDetailProcessor2.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailData;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;

/**
 * The type Order detail task.
 */
public final class OrderDetailTask
        extends BaseProcessorV2<OrderDetailListener>.ProcessorTask<OrderDetailInputInfo, OrderDetailData> {

    final OrderDetailProcessor2 processor;
    public OrderDetailTask(OrderDetailProcessor2 processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_DETAIL;
    }

    @Override
    protected void requestCallback(OrderDetailData orderDetailData, boolean isFromCache) {
        // This class has no onError override, so it does not report an HTTP error to the listener.
        processor.mListener.onOrderDetailLoad(orderDetailData);
    }

}
