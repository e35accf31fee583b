/*
 * Request body for the coupon check, carrying only the partner number; an unset partner reads as
 * 0.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 验证费用是否存在优惠券的请求体
 * 
 */

public class CouponAvailableInputInfo {
    /**
     * 所属partner
     */
    private int partner;

    public int getPartner() {
        return partner;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }

}
