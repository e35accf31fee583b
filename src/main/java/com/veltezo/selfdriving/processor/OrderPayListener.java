package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.component.pay.PayMethod;
import com.veltezo.selfdriving.model.entity.pay.OrderPay;
import com.veltezo.selfdriving.model.entity.pay.PayType;

import java.util.List;

/**
 * Data callback from order pay
 *
 */
public interface OrderPayListener {
    /**
     * On pay type list load.
     *
     * @param payTypes the pay types
     */
    void onOrderPayTypesLoad(List<PayType> payTypes);

    /**
     * On order pay load.
     *
     * @param data       the data
     * @param payChannel the pay channel
     */
    void onOrderPay(OrderPay data, PayMethod payChannel);
}
