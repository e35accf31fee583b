/*
 * Login request body: the account id, the password and the session id the login applies to.
 * getPassword returns exactly the String that was set, with nothing changed in between.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 登录请求体数据
 * 
 */

public class LoginInputInfo {
    /**
     * 登录账号
     */
    private String loginId;
    /**
     * 密码
     */
    private String password;

    /**
     * 会话Id
     */
    private String sessionID;

    public String getLoginId() {
        return loginId;
    }

    public String getPassword() {
        return password;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
