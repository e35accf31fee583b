/*
 * Carries the values for asking whether a last-minute subscription exists: session id, token, item
 * type, item id and device type. It has the same fields as LastMinuteSubscribeInputInfo except for
 * the action field.
 */
package com.veltezo.selfdriving.model.entity.lastminutesubscribe;

/**
 * description: 查看是否订阅捡漏信息输入信息
 */
public class CheckLastMinuteSubscribedInputInfo {

    /**
     * 用户登录状态id
     */
    private String sessionId;

    /**
     * 订阅用户id
     */
    private String token;

    /**
     * 产品品类
     */
    private int itemType;

    /**
     * 产品id
     */
    private int itemId;

    /**
     * 设备类型
     */
    private int deviceType;

    /**
     * The three int fields, deviceType, itemId and itemType, default to 0 and are returned as
     * stored, with no range check.
     */
    public int getDeviceType() {
        return deviceType;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getSessionId() {
        return sessionId;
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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
