/*
 * Builds payment queries for an order and hands each to a new task run without cache. One query
 * asks which pay types are offered, and the other starts a payment with a chosen method. Each
 * query carries the session id from AppSettings.getAppKey, the order id and the product type.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.component.pay.PayMethod;
import com.veltezo.selfdriving.model.entity.pay.OrderPayQuery;
import com.veltezo.selfdriving.model.entity.pay.OrderPayTypeQuery;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * The type Order pay processor.
 */
public final class OrderPayProcessor extends BaseProcessorV2<OrderPayListener> {
    public OrderPayProcessor(Context context) {
        super(context);
    }

    public void loadPayTypes(int orderId, int productType) {
        PayTypesTask task = new PayTypesTask(this);

        OrderPayTypeQuery orderPayTypeQuery = new OrderPayTypeQuery();
        orderPayTypeQuery.setSessionID(AppSettings.getAppKey());
        orderPayTypeQuery.setOrderId(orderId);
        orderPayTypeQuery.setProductType(productType);
        task.executeWithoutCache(orderPayTypeQuery);
    }

    public void pay(int orderId, int productType, int payPrice, PayMethod payChannel) {
        OrderPayQuery orderPayQuery = new OrderPayQuery();
        orderPayQuery.setSessionID(AppSettings.getAppKey());
        orderPayQuery.setOrderId(orderId);
        orderPayQuery.setProductType(productType);
        // Only a positive price is sent. The shorter overload passes -1, and 0 is also left out,
        // so the query keeps its default price.
        if (payPrice > 0) {
            orderPayQuery.setPayPrice(payPrice);
        }
        orderPayQuery.setPayType(payChannel.getCode());
        // payChannel must not be null, since its code is read above; the task keeps it so that
        // onOrderPay can report the method used.
        new OrderPayTask(this, payChannel).executeWithoutCache(orderPayQuery);
    }

    public void pay(int orderId, int productType, PayMethod payChannel) {
        pay(orderId, productType, -1, payChannel);
    }
}
