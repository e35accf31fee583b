package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.OrderDuplicateData;

/**
 * The interface Order duplicate listener.
 */
public interface OrderDuplicateListener {
    /**
     * On duplicate order loaded.
     */
    void onDuplicateOrderLoaded(OrderDuplicateData data);
}
