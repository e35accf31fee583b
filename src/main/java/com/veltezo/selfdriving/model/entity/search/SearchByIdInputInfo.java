package com.veltezo.selfdriving.model.entity.search;

/**
 * Request body of the search by product id. The id is the all-digit keyword as typed.
 */
public class SearchByIdInputInfo {

    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
