package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.OrderRecommendData;

import java.util.List;

/**
 * The interface Order recommend listener.
 */
public interface OrderRecommendListener {
    /**
     * On recommendations loaded.
     *
     * @param dataList the data list
     */
    void onRecommendationsLoaded(List<OrderRecommendData> dataList);
}
