/*
 * Claims a coupon through a new ReceiveCouponTask on each call and reports the result to the
 * listener passed in.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.ReceiveCouponInputInfo;

/**
 * Process get coupon action.
 */
public final class ReceiveCouponProcessor extends BaseProcessorV2<ReceiveCouponListener> {

    public ReceiveCouponProcessor(Context context, ReceiveCouponListener listener) {
        super(context);
        mListener = listener;
    }

    public final void receiveCoupon(ReceiveCouponInputInfo couponInfo) {
        ReceiveCouponTask task;
        task = new ReceiveCouponTask(this);
        // Uses plain execute; the listener may be null, since the task checks before calling.
        task.execute(couponInfo);
    }
}
