/*
 * Request that binds a third-party account and logs in with a phone number and password in one
 * call. It carries the bind type, the third-party key, access token and expiry time, and the
 * session id from login, which is the same set as SSOBindRequest. To that set it adds the phone
 * number and password used for the login. Every field is a plain value with no checks, so callers
 * must fill in whatever the receiving service needs.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOBindLoginRequest {
    /**
     * An int code that reads 0 until set. No range is checked here.
     */
    private int bindType;           //绑定方式
    private String key;             //第三方唯一标识
    /**
     * Kept as a string exactly as given. This class does not parse it or check its format.
     */
    private String expireTime;      //过期时间
    private String accessToken;     //第三方访问令牌
    private String sessionID;       //登录返回sessionID
    private String phoneNumber;     //绑定登录手机号
    private String password;        //绑定登录密码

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

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSessionID() {
        return sessionID;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
