package com.veltezo.selfdriving.model.entity.departure;

/**
 * Input info of request for departure location list
 */
public class DepartureInputInfo {

    /**
     * Defaults to 0 until setProductId is called.
     */
    private int productId;

    /**
     * Getters and setters
     */
    public int getProductId() {
        return productId;
    }

    public void setProductId(int productid) {
        this.productId = productid;
    }
}
