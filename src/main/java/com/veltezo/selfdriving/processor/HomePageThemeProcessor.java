/*
 * Owner of the listener HomePageThemeTask reports to; it starts no task itself.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

public final class HomePageThemeProcessor extends BaseProcessorV2<HomePageThemeListener> {

    public HomePageThemeProcessor(Context context) {
        super(context);
    }
}
