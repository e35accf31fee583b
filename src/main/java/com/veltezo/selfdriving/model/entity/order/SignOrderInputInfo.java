/*
 * Carries the inputs for fetching sign information: order id, product type and session id.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 签署确认书信息接口
 */
public class SignOrderInputInfo {
    /**
     * 订单id
     */
    private String orderId;

    /**
     * 产品类型
     */
    private int productType;

    /**
     * 会话id
     */
    private String sessionID;

    /**
     * Order id is held as a String here rather than an int, so it returns whatever text was set,
     * without parsing.
     */
    public String getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
