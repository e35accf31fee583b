/*
 * Request input for a fee description, carrying a product id and a product type code as ints. Both
 * are 0 until set, and nothing here checks them.
 */
package com.veltezo.selfdriving.model.entity.feedescription;

public class FeeDescriptionInputInfo{
    private int productId;
    //产品类型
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
