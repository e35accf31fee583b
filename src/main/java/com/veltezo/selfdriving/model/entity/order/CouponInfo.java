/*
 * One manually entered coupon card: id, password, price, validity text and two status flags, all
 * held in fields with plain accessors. CouponListData carries a list of these.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * @brief 手动输卡优惠券
 */
public class CouponInfo {
    private int couponId; // 优惠券id
    private String password; // 密码
    private int price; // 价格
    /**
     * Free text, kept separately from hasOverDue. The two are set independently, so nothing here
     * keeps them in agreement.
     */
    private String validityTerm; // 有效期
    /**
     * Both flags default to false when never set. Their getters use the get prefix rather than is.
     */
    private boolean hasOverDue;//优惠券是否过期
    private boolean hasOwner;//优惠券是否有所有者

    public int getCouponId() {
        return couponId;
    }

    public boolean getHasOverDue() {
        return hasOverDue;
    }

    public boolean getHasOwner() {
        return hasOwner;
    }

    public String getPassword() {
        return password;
    }

    public int getPrice() {
        return price;
    }

    public String getValidityTerm() {
        return validityTerm;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setHasOverDue(boolean hasOverDue) {
        this.hasOverDue = hasOverDue;
    }

    public void setHasOwner(boolean hasOwner) {
        this.hasOwner = hasOwner;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setValidityTerm(String validityTerm) {
        this.validityTerm = validityTerm;
    }
}
