// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboHandler (no registry serves that SDK).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    /** Receives the result of a share made through the Weibo client. */
    interface Response {

        void onResponse(BaseResponse baseResp);
    }
}
