/*
 * Request body that carries only a session id, used to check whether that session is still valid.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 只验证session有效性请求体
 * 
 */

public class CheckIsLoginInputInfo {
    /**
     * 会话Id
     */
    private String sessionID;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * built with a session id.
     */
    public CheckIsLoginInputInfo(String sessionID) {
        this.sessionID = sessionID;
    }
    
    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
