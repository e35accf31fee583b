// Stand-in for the Tencent QQ SDK's com.tencent.connect.auth.QQAuth (no registry serves that SDK).
package com.tencent.connect.auth;

import android.content.Context;

/**
 * Reads the QQ session of an app id (set by Tencent.loginWithOEM).
 */
public class QQAuth {

    private final QQToken token;

    private QQAuth(String appId) {
        this.token = QQToken.forApp(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }
}
