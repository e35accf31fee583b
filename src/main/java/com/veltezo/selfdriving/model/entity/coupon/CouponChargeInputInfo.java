/*
 * Carries a session id and a coupon id as two mutable strings that are null until set and pass
 * through the accessors unchanged, with no validation.
 */
package com.veltezo.selfdriving.model.entity.coupon;

/**
 * Input info for receiving coupon
 */
public class CouponChargeInputInfo {

    private String sessionId;

    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setSessionID(String sessionId) {
        this.sessionId = sessionId;
    }
}
