/*
 * Carries the inputs for claiming a coupon: coupon id, order id, a password string and a session
 * id. Values pass through the setters unchanged, with no validation.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 *  优惠券领用接口输入实体类
 */
public class ReceiveCouponInputInfo {

    /**
     * 优惠券id
     */
    private int couponId;

    /**
     * 订单id
     */
    private int orderId;

    /**
     * 口令
     */
    private String password;

    /**
     * 会话id
     */
    private String sessionID;

    public int getCouponId() {
        return couponId;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Returns the password exactly as set; it is held as a plain String in this object and is null
     * until set.
     */
    public String getPassword() {
        return password;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
