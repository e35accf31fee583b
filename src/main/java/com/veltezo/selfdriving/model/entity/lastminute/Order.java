/*
 * Describes one last-minute order as listed in MyLastMinuiteInfo: order and product ids, plus
 * begin time, product name, status and price. The last four are held as display strings.
 */
package com.veltezo.selfdriving.model.entity.lastminute;

public class Order {
    private int orderId;
    private int productId;
    /**
     * Kept as a String rather than a date type, so no parsing or validation happens here.
     */
    private String beginTime;
    private String productName;
    private String statusDesc;
    /**
     * The price is a description string, not a number, so it cannot be summed or compared
     * numerically without parsing.
     */
    private String priceDesc;

    public String getBeginTime() {
        return beginTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
