// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuth (no registry serves that SDK).
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's Weibo registration (app key, redirect URL, scope) used by SsoHandler.
 */
public class WeiboAuth {

    private final String appKey;

    /** Only the app key is kept: the stand-in shows no authorization page. */
    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
