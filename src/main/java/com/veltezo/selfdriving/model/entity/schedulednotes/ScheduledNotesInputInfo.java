/*
 * Carries the product id and product type sent with the scheduled-notes request; a field never set
 * keeps the int default 0.
 */
package com.veltezo.selfdriving.model.entity.schedulednotes;

/**
 * Request body of the scheduled-notes service.
 */
public class ScheduledNotesInputInfo {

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
