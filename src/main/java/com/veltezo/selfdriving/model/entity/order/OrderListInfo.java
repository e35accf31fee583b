/*
 * One page of the order list, holding the total page count and the OrderInfo entries for this
 * page, with plain accessors.
 */
package com.veltezo.selfdriving.model.entity.order;

import java.util.List;

/**
 * @brief 订单列表
 */
public class OrderListInfo {
    /**
     * Defaults to 0 when never set.
     */
    private int pageCount; // 总页数
    private List<OrderInfo> orders; // 订单列表

    public List<OrderInfo> getOrders() {
        return orders;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOrders(List<OrderInfo> orders) {
        this.orders = orders;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

}
