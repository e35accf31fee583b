/*
 * Holds one order's payment figures (order id, product name and type, price, amount paid and
 * remainder) as a plain bean that is filled through its setters and read back through matching
 * getters.
 */
package com.veltezo.selfdriving.model.entity.gradedpay;

public class OrderPaidData {
    private int orderId;
    private String productName;
    private int productType;
    private int price;
    private int paid;
    /**
     * rest is stored on its own: nothing here derives it from price and paid, so whoever fills the
     * bean sets all three consistently.
     */
    private int rest;

    public int getOrderId() {
        return orderId;
    }

    public int getPaid() {
        return paid;
    }

    public int getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductType() {
        return productType;
    }

    public int getRest() {
        return rest;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }
}
