/*
 * Paged request for a customer's favourites: session and token credentials, device type, page
 * number, page size and image width and height. All ints start at 0 and no setter checks range.
 */
package com.veltezo.selfdriving.model.entity.collect;

/**
 * 获取顾客收藏产品列表，输入参数类
 * 
 */
public class GetCollectListInputInfo {
    private String sessionID;                   // 用户凭证
    private int deviceType;                     // 设备类型
    private String token;
    /**
     * page and limit are stored as given; a zero or negative value is not rejected here.
     */
    private int page;
    private int limit;
    /**
     * Width and height are independent ints with no link to each other; unset values read 0.
     */
    private int width;
    private int height;

    public int getDeviceType() {
        return deviceType;
    }

    public int getHeight() {
        return height;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public String getSessionID() {
        return sessionID;
    }

    /**
     * Kept separate from sessionID; either may be null when not set.
     */
    public String getToken() {
        return token;
    }

    public int getWidth() {
        return width;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public void setWidth(int width) {
        this.width = width;
    }
}
