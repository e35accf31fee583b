/*
 * Request to send the SMS code again to a phone number for the given login session. Both values
 * are plain strings passed through unchanged.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOResendValidateCodeRequest {
    private String sessionID;        //登录返回sessionID
    private String phoneNumber;      //手机号码

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
