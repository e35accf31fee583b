package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.component.pay.PayMethod;
import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.pay.OrderPay;
import com.veltezo.selfdriving.model.entity.pay.OrderPayQuery;

/**
 * The type Order pay task.
 */
final class OrderPayTask extends BaseProcessorV2<OrderPayListener>.ProcessorTask<OrderPayQuery, OrderPay> {
    final OrderPayProcessor processor;

    /**
     * This is kept per task, so each pay request echoes its own channel back through onOrderPay.
     */
    private PayMethod payChannel;

    /**
     * Instantiates a new Order pay task.
     *
     * @param processor  the processor
     * @param payChannel the pay channel
     */
    public OrderPayTask(OrderPayProcessor processor, PayMethod payChannel) {
        processor.super();
        this.processor = processor;
        this.payChannel = payChannel;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_PAY;
    }

    /**
     * There is no onError override, so a failed pay request produces no onOrderPay call from this
     * class.
     */
    @Override
    protected void requestCallback(OrderPay orderPay, boolean isFromCache) {
        processor.mListener.onOrderPay(orderPay, payChannel);
    }
}
