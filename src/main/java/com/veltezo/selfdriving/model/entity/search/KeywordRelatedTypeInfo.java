/*
 * Holds four plain properties, each with its own getter and setter and no logic between them.
 */
package com.veltezo.selfdriving.model.entity.search;

/**
 * A suggestion below a place: the products of one product type there.
 */
public class KeywordRelatedTypeInfo {

    private int searchKeyId;
    /**
     * A String, so the name stays null until it is set.
     */
    private String searchKeyName;
    private int productType;
    /**
     * An int, so an unset count reads as 0 rather than null.
     */
    private int productCount;

    public int getSearchKeyId() {
        return searchKeyId;
    }

    public String getSearchKeyName() {
        return searchKeyName;
    }

    public int getProductType() {
        return productType;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setSearchKeyId(int searchKeyId) {
        this.searchKeyId = searchKeyId;
    }

    public void setSearchKeyName(String searchKeyName) {
        this.searchKeyName = searchKeyName;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }
}
