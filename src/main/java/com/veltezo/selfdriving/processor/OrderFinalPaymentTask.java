/*
 * Requests final-payment data and forwards it to the listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderFinalPaymentData;
import com.veltezo.selfdriving.model.entity.pay.OrderPayTypeQuery;

/**
 * The type Order final payment task.
 */
final class OrderFinalPaymentTask
        extends BaseProcessorV2<OrderFinalPaymentListener>.ProcessorTask<OrderPayTypeQuery, OrderFinalPaymentData> {

    /**
     * The Processor.
     */
    final OrderFinalPaymentProcessor processor;

    /**
     * Instantiates a new Order final payment task.
     *
     * @param processor the processor
     */
    OrderFinalPaymentTask(OrderFinalPaymentProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_FINAL_PAYMENT;
    }

    @Override
    protected void requestCallback(OrderFinalPaymentData jsonObject, boolean isFromCache) {
        // The listener is checked for null here, so a processor with no listener set drops the
        // data instead of calling through null. This class has no onError override, so it does not
        // report HTTP errors to the listener.
        if (processor.mListener != null) {
            processor.mListener.onOrderFinalPaymentLoad(jsonObject);
        }
    }

}
