/*
 * Holds three strings: a phone number, a session id and a contact name. Each is null until its
 * setter runs and is stored exactly as passed, with no trimming or format check.
 */
package com.veltezo.selfdriving.model.entity.nearby;

public class AutoRegisterInputInfo {

    private String phoneNum;

    private String sessionID;

    private String contactName;

    public String getContactName() {
        return contactName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
