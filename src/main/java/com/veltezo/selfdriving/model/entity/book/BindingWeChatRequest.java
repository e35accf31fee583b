/*
 * Request body for the WeChat binding check of one order. It carries the order id and the session
 * ID.
 */
package com.veltezo.selfdriving.model.entity.book;

public class BindingWeChatRequest {
    /**
     * 订单id
     */
    private int orderId;
    /**
     * Login session credential of the member who owns the order.
     */
    private String sessionID;

    public int getOrderId() {
        return orderId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
