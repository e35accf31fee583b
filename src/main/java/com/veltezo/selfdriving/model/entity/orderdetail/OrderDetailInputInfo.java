/*
 * Carries the parameters for an order-detail request: order id, product type, partner id and
 * session id, each set and read independently.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

public class OrderDetailInputInfo {
    private int orderId;
    /**
     * Bare int code whose values are not defined in this class; it is 0 if never set.
     */
    private int productType;
    private int partnerId;
    /**
     * Null until setSessionID is called; no other field depends on it.
     */
    private String sessionID;

    public int getOrderId() {
        return orderId;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
