package com.veltezo.selfdriving.model.entity.search;

/**
 * Request body of the hot-search service: the hot keywords of one product type, seen from a
 * start city.
 */
public class HotSearchRequest {

    private String startCity;
    private int productType;

    public String getStartCity() {
        return startCity;
    }

    public int getProductType() {
        return productType;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
