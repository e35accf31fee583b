/*
 * Input for the booking call, holding a product id, a session id, a phone number and a name. The
 * session accessors are spelled getSessionID and setSessionID over a field named sessionId. No
 * value is checked, so an empty or malformed phone number passes through unchanged.
 */
package com.veltezo.selfdriving.model.entity.freebuy;

/**
 * 白拿支持入参Info
 */
public class FreeBuyBookInputInfo{
    private int productId;
    private String sessionId;
    private String phoneNum;
    private String name;

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getProductId() {
        return productId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSessionID(String sessionID) {
        this.sessionId = sessionID;
    }
}
