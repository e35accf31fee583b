/*
 * Loads gift card order detail from GIFT_CARD_ORDER_DETAIL for OrderDetailProcessor, which starts
 * it with a file cache keyed by order id. A reply reaches the listener as data and an error
 * reaches it as null. The fromCache flag is not passed on, so cached and fresh results look the
 * same to the listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.orderdetail.GiftCardOrderDetailData;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class GiftCardOrderDetailTask extends
        BaseProcessorV2<GiftCardOrderDetailListener>.ProcessorTask<OrderDetailInputInfo, GiftCardOrderDetailData> {

    OrderDetailProcessor processor;

    GiftCardOrderDetailTask(OrderDetailProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.GIFT_CARD_ORDER_DETAIL;
    }

    @Override
    protected final void onError(HttpException exception) {
        // Base error handling runs before the listener gets null.
        super.onError(exception);
        if (processor.mListener != null) {
            processor.mListener.onGiftCardOrderDetailLoad(null);
        }
    }

    @Override
    protected final void requestCallback(GiftCardOrderDetailData data, boolean fromCache) {
        if (processor.mListener != null) {
            processor.mListener.onGiftCardOrderDetailLoad(data);
        }
    }
}
