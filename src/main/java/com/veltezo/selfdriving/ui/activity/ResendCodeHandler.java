/*
 * Runs the resend-code countdown on the handler's thread: each what == 1 message from
 * ResendCodeTimerTask either shows the remaining count on the resend button or, at zero, stops the
 * timer and re-enables the button.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;

final class ResendCodeHandler extends Handler {
    final SSOBindNewUserActivity activity;

    ResendCodeHandler(SSOBindNewUserActivity ssobindnewuseractivity) {
        super();
        activity = ssobindnewuseractivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message != null && message.what == 1) {
            // The count is reset to 10 for the next round; starting from 10, the label shows (10)
            // down to (1), and the eleventh tick resets it.
            if (activity.mTimeTick <= 0) {
                activity.mResendCode.setText(activity.mResendText);
                activity.mTimer.cancel();
                activity.mTimer = null;
                activity.mResendCode.setEnabled(true);
                activity.mTimeTick = 10;
            } else {
                activity.mResendCode.setText((new StringBuilder(String.valueOf(activity.mResendText))).append("(")
                        .append(activity.mTimeTick).append(")").toString());
                activity.mTimeTick--;
            }
        }
    }
}
