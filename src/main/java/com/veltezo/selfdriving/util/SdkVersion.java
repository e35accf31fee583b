/*
 * Reads the platform SDK level once, at class load, and reports whether it is at least API level
 * 13.
 */
package com.veltezo.selfdriving.util;

import android.os.Build;

/**
 * SDK版本帮助类
 */
public final class SdkVersion {
    private static final int sdkVersion;

    static {
        // If parsing fails the level stays Integer.MAX_VALUE, so isHoneycombMr2OrLater then
        // returns true.
        int i = Integer.MAX_VALUE;
        try {
            i = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception ignored) {
        } finally {
            sdkVersion = i;
        }
    }

    /**
     * 是否为HoneycombMr2之后的版本
     *
     * @return true 是；false 否
     */
    public static boolean isHoneycombMr2OrLater() {
        return SdkVersion.sdkVersion >= 13;
    }
}
