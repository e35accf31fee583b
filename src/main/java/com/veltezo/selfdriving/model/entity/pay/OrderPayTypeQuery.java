/*
 * Query holder with a product type, a session ID, an order id and a pay price. OrderPayQuery
 * inherits all four and adds a pay type. The int fields read 0 until their setters run.
 */
package com.veltezo.selfdriving.model.entity.pay;

public class OrderPayTypeQuery {
    private int productType;
    private String sessionID;
    private int orderId;
    /**
     * An int, so it holds whole units only; a fractional amount such as an OrderPay price must be
     * rounded or scaled before it is stored here.
     */
    private int payPrice;

    public int getOrderId() {
        return orderId;
    }

    public int getPayPrice() {
        return payPrice;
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

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
