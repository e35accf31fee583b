/*
 * Holds one product's state: productId, hasBought and boughtResultUrl. hasBought is an int, not a
 * boolean, so callers compare it against codes, and those codes are not defined here.
 */
package com.veltezo.selfdriving.model.entity.freebuy;

/**
 * 网络请求 白拿 首页 状态 实体Info
 */
public class FreeBuyHomeStateData{
    private int hasBought;
    private int productId;
    private String boughtResultUrl;

    public String getBoughtResultUrl() {
        return boughtResultUrl;
    }

    public int getHasBought() {
        return hasBought;
    }

    public int getProductId() {
        return productId;
    }

    public void setBoughtResultUrl(String boughtResultUrl) {
        this.boughtResultUrl = boughtResultUrl;
    }

    public void setHasBought(int hasBought) {
        this.hasBought = hasBought;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
