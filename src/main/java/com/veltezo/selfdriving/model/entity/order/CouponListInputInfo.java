/*
 * Query input for listing manually entered coupons: the session id, the order id and the product
 * type, each stored as given.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * @brief 手动输卡优惠券列表输入参数
 */
public class CouponListInputInfo {
    private String sessionID; // sessionID
    private int orderId; // 订单id
    /**
     * A raw int code with no enum or check here, so it defaults to 0.
     */
    private int productType; // 产品类型

    public int getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
