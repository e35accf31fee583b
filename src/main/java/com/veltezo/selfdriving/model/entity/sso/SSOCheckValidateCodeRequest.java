/*
 * Request to check an SMS verification code during third-party binding. It carries the same
 * third-party fields as SSOBindRequest: bind type, key, expiry time, access token and session id.
 * To these it adds the phone number and the code the user entered. Nothing is validated here; the
 * values are passed on exactly as set.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOCheckValidateCodeRequest {
    private int bindType;              //绑定方式
    private String key;                //第三方唯一标识
    private String expireTime;         //过期时间
    private String accessToken;        //第三方访问令牌
    private String sessionID;          //会话ID
    /**
     * Held as a string, so formatting such as a leading plus sign or spaces is kept as entered.
     */
    private String phoneNumber;        //手机号码
    /**
     * Held as a string rather than an int, so a code such as "0123" keeps its leading zero.
     */
    private String validateCode;       //验证码

    public String getAccessToken() {
        return accessToken;
    }

    public int getBindType() {
        return bindType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getKey() {
        return key;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
