/*
 * Input for checking whether an order or payment would duplicate one already placed: the session
 * id, product id, product type and departure date.
 */
package com.veltezo.selfdriving.model.entity.order;

/**
 * 订单下单/支付重复检查输入信息
 */
public class OrderDuplicateInputInfo {
    private String sessionID;
    private int productId;//产品Id
    private int productType;//产品类型
    /**
     * Kept as text, so this class does no parsing or format check on the date.
     */
    private String departureDate;//出行时间

    public String getDepartureDate() {
        return departureDate;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
