package com.veltezo.groupchat.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the loading view of the interest chat when a tour status change has had its time (what 0).
 */
final class TourStatusHandler extends Handler {

    final InterestGroupChattingActivity activity;

    TourStatusHandler(InterestGroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg != null && msg.what == 0) {
            InterestGroupChattingActivity.hideLoadingView(activity);
        }
    }
}
