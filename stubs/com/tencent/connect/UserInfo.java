// Stand-in for the Tencent QQ SDK's com.tencent.connect.UserInfo (no registry serves that SDK).
// Contacts no QQ service: the profile of the stand-in account of the token is answered on the
// main looper.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!token.isSessionValid()) {
                    listener.onError(new UiError(100030, "no valid session", null));
                    return;
                }
                try {
                    String openId = token.getOpenId();
                    String avatar = "android.resource://android/" + android.R.drawable.sym_def_app_icon;
                    // Only ret, msg, nickname and two QQ avatar sizes are filled; the real
                    // get_user_info answer carries more fields, such as gender and figureurl.
                    JSONObject response = new JSONObject();
                    response.put("ret", 0);
                    response.put("msg", "");
                    response.put("nickname", "QQ用户" + openId.substring(openId.length() - 4));
                    response.put("figureurl_qq_1", avatar);
                    response.put("figureurl_qq_2", avatar);
                    listener.onComplete(response);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage(), null));
                }
            }
        });
    }
}
