/*
 * Carries the inputs for an order-payment lookup: a session id string plus an order id and a
 * product type, each stored and returned unchanged by plain accessors.
 */
package com.veltezo.selfdriving.model.entity.gradedpay;

public class OrderPaidInputInfo {
    private String sessionID;
    private int orderId;
    private int productType;

    public int getOrderId() {
        return orderId;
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

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
