/*
 * Runs one gift card order action request against GIFT_CARD_ORDER_ACTION and hands the outcome to
 * the owning processor's listener: the parsed data on a reply, null on an error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.GiftCardOrderActionData;
import com.veltezo.selfdriving.model.entity.order.GiftCardOrderActionInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class GiftCardOrderActionTask extends
        BaseProcessorV2<GiftCardOrderActionListener>.ProcessorTask<GiftCardOrderActionInputInfo, GiftCardOrderActionData> {

    GiftCardOrderActionProcessor processor;

    GiftCardOrderActionTask(GiftCardOrderActionProcessor processor) {
        // Binds this inner task to the given processor instance, so it shares that processor's
        // mListener.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.GIFT_CARD_ORDER_ACTION;
    }

    @Override
    protected final void onError(HttpException exception) {
        // The base handling runs first; the listener is then told of the failure with null data.
        super.onError(exception);
        if (processor.mListener != null) {
            processor.mListener.onCouponOrderActionLoad(null);
        }
    }

    @Override
    protected final void requestCallback(GiftCardOrderActionData data, boolean fromCache) {
        if (processor.mListener != null) {
            processor.mListener.onCouponOrderActionLoad(data);
        }
    }
}
