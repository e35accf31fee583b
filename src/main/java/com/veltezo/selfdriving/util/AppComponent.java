package com.veltezo.selfdriving.util;

import android.os.Handler;
import android.os.Looper;

import com.veltezo.selfdriving.session.AppSettings;

/**
 * App-wide timers. registerTimeHandler schedules the timed activation logs: type 4
 * ("two_minute") after two minutes of use and type 0 ("three_minute") after three minutes. Each is
 * sent only while its type is not yet marked activated (AppSettings.isAppActivated).
 */
public final class AppComponent {

    static final long TWO_MINUTES = 2 * 60 * 1000L;
    static final long THREE_MINUTES = 3 * 60 * 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Schedules the activation-log events for the callback; any events scheduled for an earlier
     * callback are dropped.
     */
    public void registerTimeHandler(final UpgradeCallback callback) {
        mHandler.removeCallbacksAndMessages(null);
        scheduleLog(callback, 4, TWO_MINUTES);
        scheduleLog(callback, 0, THREE_MINUTES);
    }

    private void scheduleLog(final UpgradeCallback callback, final int type, long delay) {
        if (AppSettings.isAppActivated(type)) {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AppSettings.isAppActivated(type)) {
                    callback.onSendLogActivation(type);
                }
            }
        }, delay);
    }
}
