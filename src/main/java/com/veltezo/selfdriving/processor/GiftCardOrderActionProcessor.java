/*
 * Starts a gift card order action request through GiftCardOrderActionTask; the result reaches the
 * listener given at construction.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.GiftCardOrderActionInputInfo;

public final class GiftCardOrderActionProcessor extends BaseProcessorV2<GiftCardOrderActionListener> {

    /**
     * The listener goes into the inherited mListener, which the task reads when a reply or an
     * error arrives.
     */
    public GiftCardOrderActionProcessor(Context context, GiftCardOrderActionListener listener) {
        super(context);
        mListener = listener;
    }

    public final void loadGiftCardOrderAction(GiftCardOrderActionInputInfo inputInfo) {
        GiftCardOrderActionTask task = new GiftCardOrderActionTask(this);
        task.execute(inputInfo);
    }

}
