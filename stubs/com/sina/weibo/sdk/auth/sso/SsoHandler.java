// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (no registry serves that SDK).
// It contacts no Weibo service: authorize() answers, on the main looper, with a stand-in account
// whose numeric uid is derived from the app key and whose token is made from the app key, a
// counter and the time.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.concurrent.atomic.AtomicInteger;

public class SsoHandler {

    /** Lifetime of a stand-in token, in seconds (30 days). */
    private static final long EXPIRES_IN_SECONDS = 30L * 24L * 3600L;

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final WeiboAuth weiboAuth;
    private WeiboAuthListener pendingListener;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.weiboAuth = weiboAuth;
    }

    /** Numeric uid of the stand-in account of an app key. */
    public static String standInUid(String appKey) {
        return String.valueOf(Math.abs((long) String.valueOf(appKey).hashCode()) + 1000000000L);
    }

    public void authorize(final WeiboAuthListener listener) {
        this.pendingListener = listener;
        String appKey = weiboAuth.getAppKey();
        final Bundle values = new Bundle();
        values.putString("uid", standInUid(appKey));
        values.putString("access_token", "standin-" + appKey + "-" + COUNTER.incrementAndGet() + "-"
                + System.currentTimeMillis());
        values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pendingListener == listener) {
                    pendingListener = null;
                    listener.onComplete(values);
                }
            }
        });
    }

    /**
     * Result of an authorization screen for a pending authorize(): RESULT_OK with the token values
     * completes it, anything else cancels it.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        WeiboAuthListener listener = pendingListener;
        if (listener == null) {
            return;
        }
        pendingListener = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            listener.onComplete(data.getExtras());
        } else {
            listener.onCancel();
        }
    }
}
