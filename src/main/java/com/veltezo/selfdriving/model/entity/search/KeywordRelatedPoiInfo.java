/*
 * One place suggestion for a typed keyword: its id and display name, how many products match it,
 * and the per-product-type entries nested under it, all held through plain getters and setters.
 */
package com.veltezo.selfdriving.model.entity.search;

import java.util.List;

/**
 * One suggested place for a typed keyword, with its product count and the suggestions per product
 * type below it.
 */
public class KeywordRelatedPoiInfo {

    /**
     * An int field, so an id never set reads as 0 and cannot be told apart from a real 0.
     */
    private int searchKeyId;
    private String searchKeyName;
    private int productCount;
    /**
     * Stays null until set; each element is a KeywordRelatedTypeInfo, the next level of the
     * suggestion tree.
     */
    private List<KeywordRelatedTypeInfo> childrenList;

    public int getSearchKeyId() {
        return searchKeyId;
    }

    public String getSearchKeyName() {
        return searchKeyName;
    }

    public int getProductCount() {
        return productCount;
    }

    public List<KeywordRelatedTypeInfo> getChildrenList() {
        return childrenList;
    }

    public void setSearchKeyId(int searchKeyId) {
        this.searchKeyId = searchKeyId;
    }

    public void setSearchKeyName(String searchKeyName) {
        this.searchKeyName = searchKeyName;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setChildrenList(List<KeywordRelatedTypeInfo> childrenList) {
        this.childrenList = childrenList;
    }
}
