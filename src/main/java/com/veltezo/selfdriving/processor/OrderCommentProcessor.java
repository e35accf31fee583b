/*
 * Loads an order's comment information for a session id, order id and product type given by the
 * caller, rather than reading the session from AppSettings.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.OrderCommentInforRequest;

/**
 * 订单评论数据处理
 *
 */
public final class OrderCommentProcessor extends BaseProcessorV2<OrderCommentListener> {

    public OrderCommentProcessor(Context context) {
        super(context);
    }

    public final void loadOrderComment(String sessionId, int orderId, int productType) {
        OrderCommentInforRequest inputInfo = new OrderCommentInforRequest();
        inputInfo.setSessionID(sessionId);
        inputInfo.setOrderId(orderId);
        inputInfo.setProductType(productType);
        // Width and height are fixed at 180 each for every request.
        inputInfo.setWidth(180);
        inputInfo.setHeight(180);
        OrderCommentTask dataLoader = new OrderCommentTask(this);
        // The task goes through checkRestAsyncTask before execute starts it.
        checkRestAsyncTask(dataLoader);
        dataLoader.execute(inputInfo);
    }
}
