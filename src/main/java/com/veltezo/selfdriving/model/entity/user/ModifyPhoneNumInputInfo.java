/*
 * Request body for changing the phone number: session id, phone number, verify code and an
 * isNewNumber flag. All four are Strings, including isNewNumber, so the flag travels as text
 * rather than as a boolean.
 */
package com.veltezo.selfdriving.model.entity.user;

/**
 * 修改手机号请求体数据模型
 * 
 */

public class ModifyPhoneNumInputInfo {
    /**
     * 是否是新手机号
     */
    private String isNewNumber;
    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * 会话Id
     */
    private String sessionID;
    /**
     * 验证码
     */
    private String verifyCode;

    public String getIsNewNumber() {
        return isNewNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    /**
     * Takes any String; which text values mark a new or an old number is not decided in this
     * class.
     */
    public void setIsNewNumber(String isNewNumber) {
        this.isNewNumber = isNewNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
