package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailData;

/**
 * The interface Order detail listener.
 */
public interface OrderDetailListener {
    /**
     * On order detail load.
     *
     * @param data the data
     */
    void onOrderDetailLoad(OrderDetailData data);
}
