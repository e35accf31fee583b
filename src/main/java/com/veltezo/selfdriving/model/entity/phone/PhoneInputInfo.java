/*
 * Request holder with a session ID string and an int partnerId. The partner id reads 0 until
 * setPartnerId runs.
 */
package com.veltezo.selfdriving.model.entity.phone;

public class PhoneInputInfo {
    private String sessionID;
    private int partnerId;

    public int getPartnerId() {
        return partnerId;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
