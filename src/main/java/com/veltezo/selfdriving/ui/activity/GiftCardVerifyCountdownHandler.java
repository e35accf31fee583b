/*
 * Runs a once-per-second resend countdown on the gift card verification screen. While mCurrentTime
 * is above zero, the send view shows the seconds left, stays disabled and queues message 0 on the
 * activity's mHandler one second later. At zero or below, the view is enabled with its plain
 * label.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for resending verification code.
 * 
 */
final class GiftCardVerifyCountdownHandler extends Handler
{
    final GiftCardIdentityVerifyActivity activity;

    GiftCardVerifyCountdownHandler(GiftCardIdentityVerifyActivity activity2)
    {
        activity = activity2;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (activity.mCurrentTime <= 0)
        {
            activity.mSendVerifyCodeView.setEnabled(true);
            activity.mSendVerifyCodeView.setText(2131101420);
        }
        else
        {
            activity.mSendVerifyCodeView.setEnabled(false);
            activity.mSendVerifyCodeView.setText(activity.getApplicationContext().getResources().getString(2131101109, new Object[] {
                Integer.valueOf(activity.mCurrentTime)
            }));
            // Dropping any pending message first leaves only one tick queued, so a repeated start
            // does not speed up the countdown.
            activity.mHandler.removeMessages(0);
            activity.mHandler.sendEmptyMessageDelayed(0, 1000L);
        }
        GiftCardIdentityVerifyActivity giftcardidentityverifyactivity = activity;
        // The decrement runs on every tick, including the one that re-enables the view.
        giftcardidentityverifyactivity.mCurrentTime = giftcardidentityverifyactivity.mCurrentTime - 1;
    }
}
