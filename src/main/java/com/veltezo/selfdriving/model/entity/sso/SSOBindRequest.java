/*
 * Request to bind a third-party account to the session from an earlier login. It is given the bind
 * type, the third-party key, the access token and the expiry time. It has the same fields as
 * SSOBindLoginRequest without the phone number and password.
 */
package com.veltezo.selfdriving.model.entity.sso;

public class SSOBindRequest {
    /**
     * A bare int with no range check here, so the meaning of each value lies with the caller and
     * the receiving service.
     */
    private int bindType;          //绑定方式
    private String key;            //第三方唯一标识
    private String expireTime;     //过期时间
    private String sessionID;      //登录返回sessionID
    private String accessToken;    //第三方访问令牌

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

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
