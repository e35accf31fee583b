/*
 * Request input for fetching the play date of a local order, holding only the order id and the
 * session id with plain accessors.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 本地玩乐入住订单游玩时间
 */
public class GetPlanDateInputInfo {
    private int orderId;//订单id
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
