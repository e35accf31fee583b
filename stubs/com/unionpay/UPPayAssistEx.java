// Stand-in for the UnionPay plugin SDK's com.unionpay.UPPayAssistEx (no registry serves that SDK).
// There is no UnionPay payment plugin on the device and none to install, so a payment answers
// "plugin not found" and installing answers false: the order stays unpaid along the app's own
// install prompt.
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public final class UPPayAssistEx {

    /** Answer of startPay when no plugin is installed (2 would ask for an upgrade). */
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    /** Starts the plugin for the trade number; returns PLUGIN_NOT_FOUND as no plugin exists. */
    public static int startPay(Activity activity, String spId, String sysProvider, String tradeNo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    /** Installs the plugin; false as the stand-in has none to install. */
    public static boolean installUPPayPlugin(Context context) {
        return false;
    }
}
