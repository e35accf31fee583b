/*
 * Input for checking a code. It has the same session and phone fields as SendValidCodeInfo, plus
 * validateCode for the code entered, and it checks none of them.
 */
package com.veltezo.selfdriving.model.entity.giftcard;

public class VerifyValidInfo {
    private String sessionId;
    private String phoneNumber;
    private String validateCode;
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionId;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionId = sessionID;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

}
