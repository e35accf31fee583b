/*
 * Third-party identity of a user: the platform's user id, an int platform type, the access token
 * and its expiry time kept as a string. It implements Serializable with no declared
 * serialVersionUID, so changing the fields changes the derived serial id.
 */
package com.veltezo.selfdriving.model.entity.sso;

import java.io.Serializable;

/**
 *  第三方身份信息
 */
public class SSOUserSocialIdentity implements Serializable {
    private String uid;
    /**
     * An int code that reads 0 until set. No range is checked here.
     */
    private int pltType;
    private String token;
    private String expiresTime;

    public String getExpiresTime() {
        return expiresTime;
    }

    public int getPltType() {
        return pltType;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setExpiresTime(String expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setPltType(int pltType) {
        this.pltType = pltType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
