/*
 * Loads coupons through a new CouponListTask on each call, reporting to the listener set in the
 * constructor.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.CouponListInputInfo;

/**
 * 优惠券
 */
public final class CouponListProcessor extends BaseProcessorV2<CouponListListener> {

    public CouponListProcessor(Context context, CouponListListener listener) {
        super(context);
        mListener = listener;
    }

    public final void loadCouponList(CouponListInputInfo couponInfo) {
        CouponListTask task;
        task = new CouponListTask(this);
        // Plain execute here; the listener may be null, since the task checks it.
        task.execute(couponInfo);
    }
}
