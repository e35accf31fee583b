/*
 * Request for an order's review form: the session id, order id and product type, plus a width and
 * a height.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 订单点评信息接口请求类
 */
public class OrderCommentInforRequest {
    private String sessionID; // 用户sessionID
    private int orderId; // 订单ID
    private int productType; // 产品Type
    /**
     * Width and height are plain ints that default to 0. No unit or range is set here, and each is
     * stored independently of the other.
     */
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public void setWidth(int width) {
        this.width = width;
    }
}
