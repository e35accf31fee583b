// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.openapi.AbsOpenAPI (no registry serves that SDK).
// No request leaves the device: the stand-in answers on the main looper as the open API would for
// the stand-in account of the token. users/show answers that account's profile; any other call
// (status updates) answers the created status. An invalid token answers an error.
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AbsOpenAPI {

    private static final AtomicLong STATUS_IDS = new AtomicLong(System.currentTimeMillis());

    protected Oauth2AccessToken mAccessToken;

    public AbsOpenAPI(Oauth2AccessToken accessToken) {
        this.mAccessToken = accessToken;
    }

    protected void request(final String url, final WeiboParameters params, final String httpMethod,
            final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer(url, params, listener);
            }
        });
    }

    private void answer(String url, WeiboParameters params, RequestListener listener) {
        if (mAccessToken == null || !mAccessToken.isSessionValid()) {
            listener.onError(new WeiboException("{\"error\":\"invalid_access_token\",\"error_code\":21332,\"request\":\""
                    + url + "\"}"));
            return;
        }
        try {
            JSONObject response;
            if (url.endsWith("/users/show.json")) {
                response = profile(params.get("uid"));
            } else {
                long id = STATUS_IDS.incrementAndGet();
                response = new JSONObject();
                response.put("id", id);
                response.put("idstr", String.valueOf(id));
                response.put("text", params.get("status"));
                response.put("user", profile(mAccessToken.getUid()));
            }
            listener.onComplete(response.toString());
        } catch (JSONException e) {
            listener.onError(new WeiboException(e.getMessage()));
        }
    }

    /** Profile of the stand-in account; its avatar is the system's default app icon. */
    private static JSONObject profile(String uid) throws JSONException {
        JSONObject user = new JSONObject();
        user.put("id", Long.parseLong(uid));
        user.put("idstr", uid);
        user.put("screen_name", "微博用户" + uid.substring(Math.max(0, uid.length() - 4)));
        user.put("profile_image_url", "android.resource://android/" + android.R.drawable.sym_def_app_icon);
        return user;
    }
}
