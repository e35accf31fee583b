/*
 * Input for setting the play date of a local order: the order id, the chosen travel date as text,
 * and the session id, with plain accessors.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 本地下单约玩以通知联系人时间输入信息
 */
public class AppointmentInputInfo {
    private int orderId;//订单id
    /**
     * Stored as a String, so its format is whatever the caller supplies; nothing here parses or
     * checks it.
     */
    private String planDate;//出行日期
    private String sessionID;

    public int getOrderId() {
        return orderId;
    }

    public String getPlanDate() {
        return planDate;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
