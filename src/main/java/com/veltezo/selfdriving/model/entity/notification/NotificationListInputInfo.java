/*
 * Carries a session ID and a token string as the input for asking for the notification list. Both
 * stay null until set and are not checked here.
 */
package com.veltezo.selfdriving.model.entity.notification;

public class NotificationListInputInfo {
    private String sessionID; // sessionID
    private String token; // 用户标识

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
