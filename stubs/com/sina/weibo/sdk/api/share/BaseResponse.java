// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse (no registry serves that SDK).
package com.sina.weibo.sdk.api.share;

/**
 * Result of a share through the Weibo client: errCode 0 ok, 1 cancelled, 2 failed (errMsg).
 */
public class BaseResponse {

    public int errCode;

    public String errMsg;
}
