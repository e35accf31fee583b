/*
 * Holds one page of last-minute orders together with the total page count. The stored order list
 * is returned as is, or null if none was set.
 */
package com.veltezo.selfdriving.model.entity.lastminute;

import java.util.List;

public class MyLastMinuiteInfo {
    private int pageCount;
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
