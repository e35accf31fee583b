/*
 * Response body telling whether a coupon applies to a fee: an activity name, an availability flag
 * and an int amount of money saved.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 验证费用是否存在优惠券的响应体
 * 
 */

public class CouponAvailableData {

    /**
     * 优惠券名字 没有返回空
     */
    private String activityName;

    /**
     * 是否可用 true 可用，false 不可用
     */
    private boolean avaliable;

    /**
     * ActivityName为空 为使用优惠券省下的金钱 ActivityName非空 价格显示打折省下的金钱
     */
    private int price;

    public String getActivityName() {
        return activityName;
    }

    public boolean getAvaliable() {
        return avaliable;
    }

    public int getPrice() {
        return price;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAvaliable(boolean avaliable) {
        this.avaliable = avaliable;
    }

    /**
     * Both avaliable and price are primitives, so a response that never sets them reads as false
     * and 0.
     */
    public void setPrice(int price) {
        this.price = price;
    }

}
