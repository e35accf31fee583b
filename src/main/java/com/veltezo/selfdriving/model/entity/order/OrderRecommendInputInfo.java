/*
 * Carries the inputs of an order recommendation request: an int order id, an int product type and
 * a session id string. The setters store values as given, so unset ints read as 0 and the session
 * id as null.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 订单推荐接口输入实体类
 */
public class OrderRecommendInputInfo {

    /**
     * 订单id
     */
    private int orderId;

    /**
     * 商品类型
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
