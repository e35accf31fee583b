/*
 * Bundles a product type, start city, top type and version for a destination request. The ints
 * default to 0 and the strings to null until set, and nothing checks their ranges.
 */
package com.veltezo.selfdriving.model.entity.destination;

/**
 * Destination Input info of request for product
 */
public class DestinationInputInfo {
    private int productType;

    private String startCity;

    private int topType;

    /**
     * A free-form string, stored and returned unchanged.
     */
    private String version;

    /**
     * Getters and setters
     */
    public int getProductType() {
        return productType;
    }

    public String getStartCity() {
        return startCity;
    }

    public int getTopType() {
        return topType;
    }

    public String getVersion() {
        return version;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setStartCity(String startcity) {
        this.startCity = startcity;
    }

    public void setTopType(int toptype) {
        this.topType = toptype;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
