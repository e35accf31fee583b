/*
 * Submits an order: the listener is fixed at construction, and each commitOrder call runs a new
 * CommitOrderTask on the input through executeWithoutCache, so results come back through that
 * listener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.nearby.CommitOrderInputInfo;

/**
 * 提交订单请求
 */
public final class CommitOrderProcessor extends BaseProcessorV2<CommitOrderListener> {

    public CommitOrderProcessor(Context context, CommitOrderListener callBackListener) {
        super(context);
        mListener = callBackListener;
    }

    public final void commitOrder(CommitOrderInputInfo inputInfo) {
        CommitOrderTask dataLoader = new CommitOrderTask(this);
        dataLoader.executeWithoutCache(inputInfo);
    }
}
