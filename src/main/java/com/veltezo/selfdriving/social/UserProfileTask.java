/*
 * Fetches the WeChat user profile for a stored token and openid on a background thread, then
 * reports to the owning WeChatShareHandler's handler on the main thread. getUserInfo builds the
 * URL and starts the task. doInBackground returns the parsed JSON, or null. onPostExecute sends
 * message 3 carrying an SSOUserSocialProfile, or message 4 on any failure.
 */
package com.veltezo.selfdriving.social;

import android.os.AsyncTask;
import android.os.Message;

import com.sina.weibo.sdk.net.HttpManager;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialProfile;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfileTask extends AsyncTask {
    final WeChatShareHandler owner;

    public UserProfileTask(WeChatShareHandler weChatShareHandler) {
        super();
        owner = weChatShareHandler;
    }

    /**
     * Static, so it reads no task state. Any IOException or JSONException returns null, and a
     * parsed body is returned without checking its fields.
     */
    private static JSONObject fetchUserProfile(String... params) {
        String url = params[0];
        HttpClient client = HttpManager.getNewHttpClient();
        HttpGet get = new HttpGet(url);
        HttpResponse execute;
        JSONObject json = null;
        try {
            // 查询参数含访问令牌，不写入日志
            int queryStart = url.indexOf('?');
            Logger.debug(WeChatShareHandler.TAG, "url:" + (queryStart >= 0 ? url.substring(0, queryStart) : url));
            execute = client.execute(get);
            HttpEntity entity = execute.getEntity();
            json = new JSONObject(EntityUtils.toString(entity, "UTF-8"));
        } catch (IOException ignored) {
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchUserProfile((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        JSONObject json = (JSONObject) result;
        // Null means the request or the parse failed in fetchUserProfile.
        if (json == null) {
            owner.handler.sendEmptyMessage(4);
        } else if (json.has("openid")) {
            try {
                SSOUserSocialProfile ssoUserSocialProfile = new SSOUserSocialProfile();
                ssoUserSocialProfile.setSocialType(2);
                ssoUserSocialProfile.setProfileNickName(json.getString("nickname"));
                ssoUserSocialProfile.setProfileUrl(json.getString("headimgurl"));
                // obtainMessage takes a pooled Message that is already targeted at this handler.
                Message msg = this.owner.handler.obtainMessage();
                msg.what = 3;
                msg.obj = ssoUserSocialProfile;
                this.owner.handler.sendMessage(msg);
            } catch (JSONException e) {
                owner.handler.sendEmptyMessage(4);
            }
        } else {
            // Any parsed body without openid is also reported as a failure.
            owner.handler.sendEmptyMessage(4);
        }
        super.onPostExecute(json);
    }
}
