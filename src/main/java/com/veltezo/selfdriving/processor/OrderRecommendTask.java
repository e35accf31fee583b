/*
 * Fetches recommendation data for an order and passes the list to the processor's listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.OrderRecommendData;
import com.veltezo.selfdriving.model.entity.order.OrderRecommendInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

import java.util.List;

final class OrderRecommendTask
        extends BaseProcessorV2<OrderRecommendListener>.ProcessorTask<OrderRecommendInputInfo,
        List<OrderRecommendData>> {
    final OrderRecommendProcessor processor;

    OrderRecommendTask(OrderRecommendProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.ORDER_RECOMMEND;
    }

    @Override
    protected void requestCallback(List<OrderRecommendData> dataList, boolean isFromCache) {
        processor.mListener.onRecommendationsLoaded(dataList);
    }

    @Override
    protected void onError(HttpException exception) {
        super.onError(exception);
        // On an HTTP error the listener gets null through the same callback used for results. The
        // inherited error handling runs first.
        processor.mListener.onRecommendationsLoaded(null);
    }
}
