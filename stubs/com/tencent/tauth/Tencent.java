// Stand-in for the Tencent QQ SDK's com.tencent.tauth.Tencent (no registry serves that SDK).
// Contacts no QQ service: a login answers, on the main looper, with a stand-in account whose open
// id is derived from the app id and whose token is made from the app id, a counter and the time;
// a share to QQ answers as sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

public class Tencent {

    /** Lifetime of a stand-in token, in seconds (90 days). */
    private static final long EXPIRES_IN_SECONDS = 90L * 24L * 3600L;

    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final String appId;
    private final QQToken token;

    private Tencent(String appId) {
        this.appId = appId;
        this.token = QQToken.forApp(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public int loginWithOEM(Activity activity, String scope, final IUiListener listener, String registerChannel,
            String installChannel, String businessId) {
        final String openId = md5Hex("openid:" + appId);
        final String accessToken = md5Hex(appId + ":" + COUNTER.incrementAndGet() + ":" + System.currentTimeMillis());
        token.setAccessToken(openId, accessToken, System.currentTimeMillis() + EXPIRES_IN_SECONDS * 1000L);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = new JSONObject();
                    response.put("ret", 0);
                    response.put("openid", openId);
                    response.put("access_token", accessToken);
                    response.put("expires_in", EXPIRES_IN_SECONDS);
                    listener.onComplete(response);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
        return 0;
    }

    /** Expiry time of the session, in ms since the epoch. */
    public long getExpiresIn() {
        return token.getExpiresTime();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void shareToQQ(Activity activity, final Bundle params, final IUiListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = new JSONObject();
                    response.put("ret", 0);
                    response.put("targetUrl", params.getString("targetUrl"));
                    listener.onComplete(response);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
    }
}
