package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.OrderFinalPaymentData;

/**
 * The interface Order final payment listener.
 */
public interface OrderFinalPaymentListener {
    /**
     * On order final payment load.
     *
     * @param data the data
     */
    void onOrderFinalPaymentLoad(OrderFinalPaymentData data);
}
