/*
 * Carries the values for a last-minute subscribe or unsubscribe request: session id, token, item
 * type, item id, device type and an action code. Its other five fields match
 * CheckLastMinuteSubscribedInputInfo, but the two classes are unrelated types, so neither can be
 * passed where the other is expected.
 */
package com.veltezo.selfdriving.model.entity.lastminutesubscribe;

/**
 * description: 捡漏信息订阅输入信息
 */
public class LastMinuteSubscribeInputInfo {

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
     * 订阅或退订操作
     */
    private int action;

    /**
     * Action is a plain int with no validation, so any value is accepted, and it reads 0 until
     * setAction is called.
     */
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

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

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

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
