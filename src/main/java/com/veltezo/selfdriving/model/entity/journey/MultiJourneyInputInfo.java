/*
 * Carries the single product id for a multi-journey request. It reads 0 until setProductId is
 * called.
 */
package com.veltezo.selfdriving.model.entity.journey;

public class MultiJourneyInputInfo {

    private int productId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
