/*
 * Request body for the email registration verify code image: the session id plus the wanted width
 * and height as ints. Both sizes read 0 when unset, and no range check is done here.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 获取邮箱注册的验证码的请求体数据
 * 
 */

public class EmailRegisterVerifyCodeInputInfo {
    /**
     * 高
     */
    private int height;
    /**
     * sessionID
     */
    private String sessionID;
    /**
     * 宽
     */
    private int width;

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

}
