/*
 * Ticks the travel coupon resend countdown each second. Above zero, the resend view shows the
 * seconds left, stays disabled and queues the next tick; at zero it shows the plain resend text
 * and is enabled.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.veltezo.selfdriving.R;

/**
 * Coupon verification countdown handler
 * 
 * 
 */
final class TravelCouponCountdownHandler extends Handler
{
    final TravelCouponController controller;

    TravelCouponCountdownHandler(TravelCouponController travelcouponcontroller)
    {
        controller = travelcouponcontroller;
    }

    @Override
    public final void handleMessage(Message message)
    {
        String s;
        if (controller.countdownSeconds == 0)
        {
            s = controller.activity.getString(R.string.send_agin);
            controller.activity.mResendCountdownView.setEnabled(true);
        }
        else
        {
            s = controller.activity.getString(R.string.send_agin_countdown, new Object[] { Integer.valueOf(controller.countdownSeconds) });
            controller.activity.mResendCountdownView.setEnabled(false);
            // Removing the pending tick first keeps a single chain, so a restart in the middle of
            // a countdown does not double its rate.
            controller.handler.removeMessages(0);
            controller.handler.sendEmptyMessageDelayed(0, 1000L);
        }
        controller.activity.mResendCountdownView.setText(s);
        controller.countdownSeconds--;
    }
}
