/*
 * Carries one product line of a gift-card order: id, name, list price, discounted price, quantity
 * and stock status, as mutable fields with no derived values.
 */
package com.veltezo.selfdriving.model.entity.orderdetail;

public class CouponDetailData {
    private int productId;
    private String productName;
    /**
     * Prices are whole ints whose unit is not fixed here, and nothing checks that discountPrice
     * stays at or below productPrice.
     */
    private int productPrice;
    private int discountPrice;
    /**
     * No line total is computed, so a caller wanting the cost of this line must multiply amount by
     * a price itself, for example 3 at 50 gives 150.
     */
    private int amount;
    /**
     * Free text rather than an enum, so any comparison has to match the exact strings that were
     * supplied.
     */
    private String stockStatus;

    public int getAmount() {
        return amount;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public void setStockStatus(String stockStatus) {
        this.stockStatus = stockStatus;
    }
}
