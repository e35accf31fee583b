// Stand-in for the Tencent QQ SDK's com.tencent.connect.auth.QQToken (no registry serves that SDK).
package com.tencent.connect.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * The QQ session of one app id, shared by its Tencent and QQAuth instances: open id, access
 * token and expiry time (ms since the epoch).
 */
public class QQToken {

    private static final Map<String, QQToken> TOKENS = new HashMap<String, QQToken>();

    private String openId;
    private String accessToken;
    private long expiresTime;

    private QQToken() {
    }

    /** The session shared by every instance created for the app id. */
    public static synchronized QQToken forApp(String appId) {
        QQToken token = TOKENS.get(appId);
        if (token == null) {
            token = new QQToken();
            TOKENS.put(appId, token);
        }
        return token;
    }

    public synchronized String getOpenId() {
        return openId;
    }

    public synchronized String getAccessToken() {
        return accessToken;
    }

    public synchronized long getExpiresTime() {
        return expiresTime;
    }

    public synchronized void setAccessToken(String openId, String accessToken, long expiresTime) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.expiresTime = expiresTime;
    }

    public synchronized boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresTime;
    }
}
