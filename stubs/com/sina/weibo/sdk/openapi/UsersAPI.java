// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.openapi.UsersAPI (no registry serves that SDK).
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Reads a user's profile (answered by AbsOpenAPI from the stand-in account).
 */
public class UsersAPI extends AbsOpenAPI {

    private static final String SHOW_URL = "https://api.weibo.com/2/users/show.json";

    public UsersAPI(Oauth2AccessToken accessToken) {
        super(accessToken);
    }

    public void show(long uid, RequestListener listener) {
        WeiboParameters params = new WeiboParameters();
        params.add("uid", String.valueOf(uid));
        request(SHOW_URL, params, "GET", listener);
    }
}
