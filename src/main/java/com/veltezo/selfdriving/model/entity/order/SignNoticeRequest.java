/*
 * Carries the inputs for a sign notice request: session id, order id and order type, with plain
 * accessors.
 */
package com.veltezo.selfdriving.model.entity.order;

public class SignNoticeRequest {
    private String sessionID;

    private int orderId;

    /**
     * Order type is an int code with no range check; it stays 0 until set.
     */
    private int orderType;

    public int getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
