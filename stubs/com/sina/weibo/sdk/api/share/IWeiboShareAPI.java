// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI (no registry serves that SDK).
// The app only declares a field of this type and never calls it, so the stand-in has no members.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
}
