/*
 * Carries the parameters of a request for a page of purchased items: session id, token, page
 * number, page size and a device type code. Every value is stored as given, with no checks.
 */
package com.veltezo.selfdriving.model.entity.purchaseproduct;

/**
 * 已购订单请求参数
 */
public class PurchaseProductInputInfo {

    // sessionId
    private String sessionID;

    // 分页
    private int page;

    // 每页数量
    private int limit;

    // 请求来源设备类型
    private int deviceType;

    // 会话token
    private String token;

    public int getDeviceType() {
        return deviceType;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    /**
     * The accessor keeps ID in capitals, so bean-based mapping sees the property as sessionID.
     */
    public String getSessionID() {
        return sessionID;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
