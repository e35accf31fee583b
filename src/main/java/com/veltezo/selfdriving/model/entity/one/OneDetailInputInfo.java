/*
 * Input for fetching one entry's detail: a session ID, the entry date as a string, and the wanted
 * image width and height. The width and height default to 0 and are not range-checked.
 */
package com.veltezo.selfdriving.model.entity.one;

public class OneDetailInputInfo {
    private String sessionID; // sessionID
    private String oneDate; // one 日期
    private int width; // 图片宽
    private int height; // 图片高

    public int getHeight() {
        return height;
    }

    public String getOneDate() {
        return oneDate;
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

    public void setOneDate(String oneDate) {
        this.oneDate = oneDate;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
