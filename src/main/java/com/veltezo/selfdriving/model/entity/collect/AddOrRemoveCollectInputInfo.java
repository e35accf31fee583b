/*
 * Input for adding or removing a favourite. It carries the action code, session and token
 * credentials, the device type, and two id pairs: item id and type, and product id and type. Each
 * field is set and read alone, with no check between them.
 */
package com.veltezo.selfdriving.model.entity.collect;

/**
 * 收藏产品，输入参数类
 *
 */
public class AddOrRemoveCollectInputInfo {
    /**
     * Starts at 0, which is neither 1 nor 2, so a request whose action was never set carries
     * neither add nor remove.
     */
    private int action = 0;                     // 1：收藏 2：取消收藏
    private String sessionID;                   // 用户凭证
    private int deviceType;                     // 设备类型
    private String token;
    /**
     * The item pair and the product pair are independent; setting one does not fill the other, and
     * unset ints read 0.
     */
    private int itemType;
    private int itemId;
    private int productId;
    private int productType;

    public int getAction() {
        return action;
    }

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

    /**
     * Any int is accepted, not just 1 or 2.
     */
    public void setAction(int action) {
        this.action = action;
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
