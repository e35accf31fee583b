/*
 * Turns a what == 1 message into a subscription submit: arg1 is passed through as is, and arg2
 * selects the mode code.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.veltezo.selfdriving.session.AppSettings;

/**
 * 订阅目的地
 */
final class SubscribeDestinationHandler extends Handler {
    final SubscribeDestinationActivity activity;

    SubscribeDestinationHandler(SubscribeDestinationActivity subscribedestinationactivity) {
        super();
        activity = subscribedestinationactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message != null && message.what == 1) {
            int i = message.arg1;
            int j;
            int k;
            // arg2 of 1 maps to code 1 and any other value maps to code 2; for example, arg2 = 0
            // gives submit(appKey, token, arg1, 2).
            if (message.arg2 == 1) {
                j = 1;
            } else {
                j = 0;
            }
            String s = AppSettings.getAppKey();
            String s1 = activity.token;
            if (j == 0)
                k = 2;
            else
                k = 1;
            activity.mSubmitProcessor.submit(s, s1, i, k);
        }
    }
}
