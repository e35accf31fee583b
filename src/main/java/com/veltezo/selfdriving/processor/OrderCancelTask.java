/*
 * Task for ApiUrl.ORDER_CANCEL whose response body is ignored; the listener receives a success
 * flag and mErrorMsg.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderCancelInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 订单取消加载
 *
 */
final class OrderCancelTask extends BaseProcessorV2<OrderCancelListener>.ProcessorTask<OrderCancelInputInfo, Object> {

    final OrderCancelProcessor processor;

    OrderCancelTask(OrderCancelProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_CANCEL;
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        // An HttpException reports false whatever mSuccess holds.
        processor.mListener.onOrderCancel(false, mErrorMsg);
    }

    @Override
    protected final void requestCallback(Object response, boolean isNetwork) {
        // Both the flag and the message come from the task's state, so a completed request can
        // still report failure along with mErrorMsg.
        processor.mListener.onOrderCancel(mSuccess, mErrorMsg);
    }
}
