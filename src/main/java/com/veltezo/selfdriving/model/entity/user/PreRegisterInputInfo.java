/*
 * Base registration request body holding the session id, phone number and password;
 * RegisterInputInfo extends it with verification fields.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 注册请求体数据
 * 
 */

public class PreRegisterInputInfo {
    /**
     * These three fields are private, so subclasses reach them only through the getters and
     * setters below.
     */
    private String sessionID;
    private String phoneNum;
    private String password;

    public String getPassword() {
        return password;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

}
