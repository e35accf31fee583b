/*
 * Submits an order comment by creating a fresh OrderCommentSubmitTask for each call. The task is
 * passed to checkRestAsyncTask and then executed with the request. Results arrive on the
 * OrderCommentListener2 held by this processor.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.OrderCommentSubmitRequest;

/**
 * The type Order comment processor2.
 */
public final class OrderCommentProcessor2 extends BaseProcessorV2<OrderCommentListener2> {
    public OrderCommentProcessor2(Context context) {
        super(context);
    }

    public void submitComment(OrderCommentSubmitRequest request) {
        OrderCommentSubmitTask task = new OrderCommentSubmitTask(this);
        checkRestAsyncTask(task);
        task.execute(request);
    }
}
