/*
 * Timer callback that does no UI work itself: each run posts a what == 1 message to the activity's
 * mResendHandler, which updates the countdown.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Message;

import java.util.TimerTask;

final class ResendCodeTimerTask extends TimerTask {
    final SSOBindNewUserActivity activity;

    ResendCodeTimerTask(SSOBindNewUserActivity ssobindnewuseractivity) {
        super();
        activity = ssobindnewuseractivity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.what = 1;
        activity.mResendHandler.sendMessage(message);
    }

}
