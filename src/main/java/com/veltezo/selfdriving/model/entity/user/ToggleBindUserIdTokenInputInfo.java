/*
 * Request body that binds a user token to a session, carrying the session id and the token as two
 * plain Strings.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 绑定用户token请求体
 * 
 */

public class ToggleBindUserIdTokenInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;

    /**
     * 用户token
     */
    private String token;

    public String getSessionID() {
        return sessionID;
    }

    public String getToken() {
        return token;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
