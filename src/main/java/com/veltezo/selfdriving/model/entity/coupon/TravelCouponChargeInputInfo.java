/*
 * Holds a session id, coupon id and password as mutable strings, with the same session and coupon
 * accessors as CouponChargeInputInfo plus a password pair. Nothing is validated.
 */
package com.veltezo.selfdriving.model.entity.coupon;

/**
 * Input info for receiving travel coupon
 */
public class TravelCouponChargeInputInfo {
    private String sessionId;

    private String couponId;

    /**
     * Kept as a plain String and returned unchanged by getPassword.
     */
    private String password;

    public String getCouponId() {
        return couponId;
    }

    public String getPassword() {
        return password;
    }

    public String getSessionID() {
        return sessionId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionID(String sessionId) {
        this.sessionId = sessionId;
    }
}
