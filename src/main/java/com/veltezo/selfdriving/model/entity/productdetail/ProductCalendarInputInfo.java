/*
 * Request holder with a product id and a product type as ints; both read 0 until their setters
 * run.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

public class ProductCalendarInputInfo {
    private int productId;
    private int productType;

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
