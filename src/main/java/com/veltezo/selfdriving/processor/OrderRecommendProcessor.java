/*
 * Requests order recommendations without cache, using a new OrderRecommendTask for each call. The
 * list, or null on an HTTP error, reaches OrderRecommendListener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.OrderRecommendInputInfo;

/**
 * The type Order recommend processor.
 */
public final class OrderRecommendProcessor extends BaseProcessorV2<OrderRecommendListener> {
    public OrderRecommendProcessor(Context context) {
        super(context);
    }

    public void loadRecommendations(OrderRecommendInputInfo inputInfo) {
        OrderRecommendTask task = new OrderRecommendTask(this);
        task.executeWithoutCache(inputInfo);
    }
}
