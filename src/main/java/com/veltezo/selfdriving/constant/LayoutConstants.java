package com.veltezo.selfdriving.constant;

import com.veltezo.selfdriving.session.AppSettings;

public interface LayoutConstants {

    /**
     * Evaluated once, at class initialisation, using the screen height at that moment. Integer
     * division applies: 100 * 7 / 64 = 10, and 0 gives 0. Later changes have no effect.
     */
    public static final int itemSpacing = AppSettings.getScreenHeight() * 7 / 64;

}
