/*
 * Request body for creating a session: an Identity with device and client details, a session id
 * and an int activateTimes. activateTimes reads 0 until it is set, and the Identity is held by
 * reference, so changes made to it after setParameters still show here.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 创建session请求体数据模型
 * 
 */

public class SessionInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;
    /**
     * Identity类
     */
    private Identity parameters;
    /**
     * activateTimes
     */
    private int activateTimes;

    public int getActivateTimes() {
        return activateTimes;
    }

    public Identity getParameters() {
        return parameters;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setActivateTimes(int activateTimes) {
        this.activateTimes = activateTimes;
    }

    public void setParameters(Identity parameters) {
        this.parameters = parameters;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
