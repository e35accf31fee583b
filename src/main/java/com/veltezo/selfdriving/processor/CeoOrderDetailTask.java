/*
 * Fetches order details from ORDER_DETAIL and forwards the returned OrderDetailData to the
 * processor's listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailData;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;

/**
 * 订单详情Task。
 *
 */
public final class CeoOrderDetailTask extends BaseProcessorV2
        <CeoOrderDetailListener>.ProcessorTask<OrderDetailInputInfo, OrderDetailData> {

    CeoOrderDetailProcessor processor;

    public CeoOrderDetailTask(CeoOrderDetailProcessor processor) {
        // The qualified super call makes the processor the enclosing instance of ProcessorTask.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_DETAIL;
    }

    @Override
    protected final void requestCallback(OrderDetailData orderDetailData, boolean isCacheData) {
        // Only the data is forwarded and the isCacheData flag is dropped. This class has no error
        // override, so failures get only the base handling.
        processor.mListener.onOrderDetailLoad(orderDetailData);
    }

}
