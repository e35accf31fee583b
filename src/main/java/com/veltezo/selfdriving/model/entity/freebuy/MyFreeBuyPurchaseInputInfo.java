/*
 * Request input for the list, holding a session id and an int page number that stays 0 until set.
 * Nothing checks the page value.
 */
package com.veltezo.selfdriving.model.entity.freebuy;

/**
 * 我的白拿列表入参Info
 */
public class MyFreeBuyPurchaseInputInfo{
    private String sessionId;

    private int page;

    public int getPage() {
        return page;
    }

    public String getSessionID() {
        return sessionId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSessionID(String sessionID) {
        this.sessionId = sessionID;
    }
}
