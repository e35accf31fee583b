/*
 * Request body for fetching the personal account info, carrying only the session id.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 获取个人账户信息的请求体数据
 * 
 */

public class MyAccountInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
