/*
 * Fetches graded payment info from ORDER_PAID and always answers through onGradedPayInfoLoaded:
 * the data on a reply, null after an error. It calls the listener without a null check, so a null
 * listener throws NullPointerException.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidData;
import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class OrderPaidTask extends BaseProcessorV2<OrderPaidListener>.ProcessorTask<OrderPaidInputInfo, OrderPaidData> {

    OrderPaidProcessor processor;

    OrderPaidTask(OrderPaidProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_PAID;
    }

    @Override
    protected final void requestCallback(OrderPaidData data, boolean fromCache) {
        processor.mListener.onGradedPayInfoLoaded(data);
    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);
        // Null is the failure signal, sent through the same callback as success.
        processor.mListener.onGradedPayInfoLoaded(null);
    }
}
