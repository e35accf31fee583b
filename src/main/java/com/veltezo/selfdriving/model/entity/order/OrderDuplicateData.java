/*
 * Holds the result of the duplicate-order check made before ordering or paying.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

/**
 * 订单下单/支付重复检查数据
 */
public class OrderDuplicateData {
    /**
     * An int flag rather than a boolean, paired with the OrderInfo list of matching orders. Both
     * stay unset (0 and null) until filled.
     */
    private int duplicate;//是否重复订单
    private List<OrderInfo> orders;//订单信息

    public int getDuplicate() {
        return duplicate;
    }

    public List<OrderInfo> getOrders() {
        return orders;
    }

    public void setDuplicate(int duplicate) {
        this.duplicate = duplicate;
    }

    public void setOrders(List<OrderInfo> orders) {
        this.orders = orders;
    }
}
