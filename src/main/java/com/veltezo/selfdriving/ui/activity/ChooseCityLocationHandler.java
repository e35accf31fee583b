/*
 * Handler on which the city chooser receives location messages; only what value 1 is acted on, and
 * it reports a location failure to the activity at most once.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;

final class ChooseCityLocationHandler extends Handler {
    final ChooseCityActivity activity;

    ChooseCityLocationHandler(ChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 1:
                // hasEndLocation works as a one-shot latch. It is set before onLocationFailed, so
                // a repeated message, or one that arrives after the location has already ended,
                // does nothing.
                if (activity.hasEndLocation)
                    return;
                activity.hasEndLocation = true;
                activity.onLocationFailed();
        }
    }
}
