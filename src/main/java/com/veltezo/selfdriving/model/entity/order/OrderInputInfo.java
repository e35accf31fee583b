/*
 * Parameters for fetching one page of orders: the order type, one or more product types, the page
 * number, the page size and the session id.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * @brief 订单列表输入类
 */
public class OrderInputInfo {
    /**
     * The explicit 0 matches the default int value, so orderType stays 0 unless setOrderType is
     * called.
     */
    private int orderType = 0; // 订单类型
    /**
     * An array, so it can hold several product types. getProductType returns the stored array
     * itself, so changing its elements changes this object.
     */
    private int[] productType; // 产品类型
    private int page; // 页码
    private int limit; // 每页限制
    private String sessionID;

    public int getLimit() {
        return limit;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPage() {
        return page;
    }

    public int[] getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setProductType(int[] productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
