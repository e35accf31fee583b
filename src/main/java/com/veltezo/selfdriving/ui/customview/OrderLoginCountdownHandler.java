/*
 * Drives the captcha button's countdown on an order login view. Each message either shows the
 * remaining seconds and schedules the next tick one second later, or, at zero, restores the
 * button's text and orange colour and re-enables it.
 */
package com.veltezo.selfdriving.ui.customview;

import android.os.Handler;
import android.os.Message;
import com.veltezo.selfdriving.R;

final class OrderLoginCountdownHandler extends Handler {

    final OrderLoginView view;

    OrderLoginCountdownHandler(OrderLoginView groupOnlineOrderLoginView) {
        super();
        view = groupOnlineOrderLoginView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.countdownSeconds == 0) {
            view.getCaptchaButton.setText(R.string.get_captcha);
            view.getCaptchaButton.setTextColor(view.getResources().getColor(R.color.tn_color_orange));
            view.getCaptchaButton.setEnabled(true);
        } else {
            view.getCaptchaButton.setText(String.valueOf(view.countdownSeconds));
            // Removing any pending tick first keeps at most one queued, so repeated sends cannot
            // speed up the countdown.
            if (view.countdownHandler.hasMessages(0)) {
                view.countdownHandler.removeMessages(0);
            }
            view.countdownHandler.sendEmptyMessageDelayed(0, 1000);
            // The value is shown before it is decremented. Starting at 60 shows 60, 59 and so on
            // down to 1, and the message after 1 restores the button.
            view.countdownSeconds--;
        }
    }
}
