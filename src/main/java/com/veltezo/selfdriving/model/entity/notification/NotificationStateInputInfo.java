/*
 * Carries a token and the last update time as the input for a notification state query. The time
 * is a long that reads 0 when never set.
 */
package com.veltezo.selfdriving.model.entity.notification;

public class NotificationStateInputInfo {
    private String token;
    private long lastupdateTime;

    public long getLastupdateTime() {
        return lastupdateTime;
    }

    public String getToken() {
        return token;
    }

    public void setLastupdateTime(long lastupdateTime) {
        this.lastupdateTime = lastupdateTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
