package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.OrderListInfo;

/**
 * The interface Order list listener.
 */
public interface OrderListListener {
    /**
     * On order list loaded callback
     *
     * @param data the data
     */
    void onOrderListLoaded(OrderListInfo data);

    /**
     * Called from OrderListTask.onError. It carries no exception, so the cause is not available
     * here.
     */
    void onOrderListLoadedFailed();
}
