/*
 * Holds a pushed product's id, its push id and a jpUrl string. These are plain getters and setters
 * with no defaults: the ints start at 0 and the URL at null.
 */
package com.veltezo.selfdriving.model.entity.productdetail;

/**
 * 推送产品信息的对象
 */
public class PushProductInfo {
    private String jpUrl;
    private int productId;
    private int pushId;

    public String getJpUrl() {
        return jpUrl;
    }

    public int getProductId() {
        return productId;
    }

    public int getPushId() {
        return pushId;
    }

    public void setJpUrl(String jpUrl) {
        this.jpUrl = jpUrl;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setPushId(int pushId) {
        this.pushId = pushId;
    }

}
