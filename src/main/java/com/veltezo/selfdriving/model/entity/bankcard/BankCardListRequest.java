/*
 * Request body for fetching a member's bound cards. It carries only the login session ID.
 */
package com.veltezo.selfdriving.model.entity.bankcard;

public class BankCardListRequest {
    private String sessionID;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
