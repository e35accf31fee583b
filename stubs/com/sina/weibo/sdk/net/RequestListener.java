// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.net.RequestListener (no registry serves that SDK).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Answer to an open-API request: the JSON text, a binary body, an API error or an I/O error.
 */
public interface RequestListener {

    void onComplete(String response);

    void onComplete4binary(ByteArrayOutputStream responseOS);

    void onError(WeiboException e);

    void onIOException(IOException e);
}
