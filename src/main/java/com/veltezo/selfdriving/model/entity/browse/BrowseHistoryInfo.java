/*
 * Plain data holder for one browse-history record: a product id and product type as ints plus a
 * free string field, each read and written only through its own getter and setter.
 */
package com.veltezo.selfdriving.model.entity.browse;

/**
 * 添加浏览记录——数据
 */
public class BrowseHistoryInfo {

    private int productId;
    private int productType;
    /**
     * Stored and returned as given, with no parsing or check, so it stays null until setObject is
     * called.
     */
    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
