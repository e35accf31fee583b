/*
 * Holds a product type and a product id as ints with plain accessors. Both read 0 until set, so an
 * unset field cannot be told apart from an explicit 0.
 */
package com.veltezo.selfdriving.model.entity.packagestrokenew;

public class PackageStrokeNewInputInfo {
    private int productType;
    private int productId;
    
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
