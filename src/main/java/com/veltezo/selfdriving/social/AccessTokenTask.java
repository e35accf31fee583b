/*
 * Exchanges a WeChat authorization code for an access token on a background thread and reports the
 * result to the WeChatShareHandler that started it. WeChatShareHandler.onEvent builds the token
 * URL and calls execute. doInBackground parses the JSON reply and, when it holds an access_token,
 * saves an SSOUserSocialIdentity. onPostExecute then runs on the main thread and sends 1 to the
 * owner's handler on success or 2 on failure.
 */
package com.veltezo.selfdriving.social;

import android.os.AsyncTask;

import com.sina.weibo.sdk.net.HttpManager;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccessTokenTask extends AsyncTask {
    /**
     * Supplies the activity used when saving the identity and the handler that receives the result
     * code.
     */
    final WeChatShareHandler owner;

    public AccessTokenTask(WeChatShareHandler weChatShareHandler) {
        super();
        owner = weChatShareHandler;
    }

    /**
     * Returns true only when the reply parses and the identity is saved. An IOException, a
     * JSONException or a reply without access_token leaves it false.
     */
    private Boolean fetchAccessToken(String... params) {
        Boolean result = false;
        String url = params[0];
        HttpClient client = HttpManager.getNewHttpClient();
        HttpGet get = new HttpGet(url);
        try {
            // 查询参数含密钥和授权码，不写入日志
            int queryStart = url.indexOf('?');
            // With no '?', indexOf gives -1 and the whole URL is logged.
            Logger.debug(WeChatShareHandler.TAG, "url:" + (queryStart >= 0 ? url.substring(0, queryStart) : url));
            HttpResponse execute = client.execute(get);
            HttpEntity entity = execute.getEntity();
            JSONObject json = new JSONObject(EntityUtils.toString(entity, "UTF-8"));
            if (json.has("access_token")) {
                SSOUserSocialIdentity ssoUserSocialIdentity = new SSOUserSocialIdentity();
                // Type 2 is the value WeChatShareHandler.getUserInfo passes to getIdentity to read
                // this record back.
                ssoUserSocialIdentity.setPltType(2);
                long millis = System.currentTimeMillis();
                // For example, expires_in 7200 with a clock of 1,000,000 ms stores "8200000".
                long expires = json.getLong("expires_in");
                // The expiry is stored as expires_in, converted to milliseconds, added to the current time in milliseconds.
                ssoUserSocialIdentity.setExpiresTime("" + (expires * 1000L + millis));
                ssoUserSocialIdentity.setToken(json.getString("access_token"));
                // A missing openid throws here, so nothing is saved and the result stays false.
                ssoUserSocialIdentity.setUid(json.getString("openid"));
                SocialIdentityStore.saveIdentity(owner.activity, ssoUserSocialIdentity);
                result = true;

            }
        } catch (IOException ignored) {
        } catch (JSONException ignored) {
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchAccessToken((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean res = (Boolean) result;
        EventBus.getDefault().unregister(this);
        owner.handler.sendEmptyMessage(res ? 1 : 2);
        super.onPostExecute(res);
    }
}
