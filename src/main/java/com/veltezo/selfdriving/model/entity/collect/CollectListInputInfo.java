/*
 * Input for the favourites list: a session credential plus an int width and height, which default
 * to 0.
 */
package com.veltezo.selfdriving.model.entity.collect;

/**
 * 收藏产品，输入参数类
 *
 */
public class CollectListInputInfo {
    private String sessionID;                   // 用户凭证
    private int width;
    private int height;

    public int getHeight() {
        return height;
    }

    public String getSessionID() {
        return sessionID;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Writes only sessionID, so width and height do not appear; for sessionID "a" it gives
     * "CollectListInputInfo sessionID = a".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CollectListInputInfo");
        builder.append(" sessionID = ").append(sessionID);
        return builder.toString();
    }
}
