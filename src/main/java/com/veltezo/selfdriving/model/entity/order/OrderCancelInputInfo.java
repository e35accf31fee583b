/*
 * Input for cancelling an order: the order id and product type, sent with the session id. It holds
 * the same three fields as CouponListInputInfo and has no logic.
 */
package com.veltezo.selfdriving.model.entity.order;

public class OrderCancelInputInfo {
    private int orderId;// 订单id
    private int productType;// 订单类型
    private String sessionID;// sessionID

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
