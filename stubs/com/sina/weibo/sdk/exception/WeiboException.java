// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.exception.WeiboException (no registry serves that SDK).
package com.sina.weibo.sdk.exception;

/**
 * Error reported by the Weibo stand-in to auth and request listeners.
 */
public class WeiboException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public WeiboException(String message) {
        super(message);
    }
}
