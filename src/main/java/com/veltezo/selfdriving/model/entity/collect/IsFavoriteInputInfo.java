/*
 * Input for asking whether something is a favourite. It carries session and token credentials, the
 * device type, an item id and type, and a product id and type. Each field is set and read on its
 * own, with no check.
 */
package com.veltezo.selfdriving.model.entity.collect;

/**
 * 输入参数
 *
 */
public class IsFavoriteInputInfo {
    private String sessionID;                     // 用户凭证
    private int deviceType;                       // 设备类型
    /**
     * Stored apart from sessionID; setting one does not set the other.
     */
    private String token;                         // 用户凭证
    /**
     * The item pair and the product pair are filled separately; an unset pair reads 0 and 0.
     */
    private int itemType;
    private int itemId;
    private int productId;
    private int productType;

    public int getDeviceType() {
        return deviceType;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductType() {
        return productType;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Any int is accepted, including 0 and negative values.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
