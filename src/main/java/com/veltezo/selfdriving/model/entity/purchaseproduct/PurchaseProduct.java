/*
 * Holds one purchased item as a plain mutable bean: an id, a type code, a description, a picture
 * URL and a flag for whether Q&A is subscribed. Each value is stored and returned unchanged
 * through its getter and setter pair.
 */
package com.veltezo.selfdriving.model.entity.purchaseproduct;

/**
 * 已购订单
 */
public class PurchaseProduct {

    // 产品id
    private int itemId;

    // 产品描述
    private String itemDesc;

    // 产品类型
    private int itemType;

    // 产品图片url
    private String picUrl;

    // 是否订阅问答
    private boolean isSubscribed;

    /**
     * Named getIsSubscribed, so bean introspection sees the property as isSubscribed rather than
     * subscribed; it reads false until set.
     */
    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
