/*
 * Reports the outcome of claiming one coupon: the coupon id, whether it succeeded, and a failure
 * message.
 */
package com.veltezo.selfdriving.model.entity.order;

public class ReceiveCouponData {

    /**
     * 优惠券id
     */
    private int couponId;

    /**
     * 领取优惠券失败原因
     */
    private String failMsg;

    /**
     * 是否成功
     */
    private boolean success;

    public int getCouponId() {
        return couponId;
    }

    public String getFailMsg() {
        return failMsg;
    }

    /**
     * getSuccess and isSuccess both return the same field, so they always agree; success is false
     * until set.
     */
    public boolean getSuccess() {
        return success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
