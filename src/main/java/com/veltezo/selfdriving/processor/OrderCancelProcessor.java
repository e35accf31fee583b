/*
 * Cancels an order: cancelOrder packs the order id, product type and the AppSettings app key as
 * session id into an input, then runs a new OrderCancelTask through executeWithoutCache; no token
 * is set.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.OrderCancelInputInfo;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * 订单取消数据处理
 *
 */
public final class OrderCancelProcessor extends BaseProcessorV2<OrderCancelListener> {

    public OrderCancelProcessor(Context context) {
        super(context);
    }

    public final void cancelOrder(int orderId, int productType) {
        OrderCancelInputInfo inputInfo = new OrderCancelInputInfo();
        inputInfo.setOrderId(orderId);
        inputInfo.setProductType(productType);
        inputInfo.setSessionID(AppSettings.getAppKey());
        OrderCancelTask dataLoader = new OrderCancelTask(this);
        dataLoader.executeWithoutCache(inputInfo);
    }
}
