/*
 * Holds the session id and phone number for that request as plain strings, which stay null until
 * set and are never checked for format.
 */
package com.veltezo.selfdriving.model.entity.giftcard;

//发送短信验证码
public class SendValidCodeInfo{
    private String sessionId;

    private String phoneNumber;



    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionId = sessionID;
    }


}
