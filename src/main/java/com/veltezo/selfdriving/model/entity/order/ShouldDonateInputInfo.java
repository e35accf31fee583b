/*
 * Carries the inputs of the donation check request: an int order id, an int product type and a
 * session id. Values are stored as given; unset ints read as 0 and the session id as null.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 是否捐赠接口输入实体类
 */
public class ShouldDonateInputInfo {

    /**
     * 订单id
     */
    private int orderId;

    /**
     * 产品类型
     */
    private int productType;

    /**
     * 会话id
     */
    private String sessionID;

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
