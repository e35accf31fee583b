// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.WeiboParameters (no registry serves that SDK).
package com.sina.weibo.sdk.auth;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ordered request parameters of an open-API call.
 */
public class WeiboParameters {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }
}
