package com.veltezo.selfdriving.config;

import android.content.res.Resources;

/**
 * Device configuration values.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
