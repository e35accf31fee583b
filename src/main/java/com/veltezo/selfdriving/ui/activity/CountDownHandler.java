/*
 * Drives the resend countdown for the verification code. Each tick shows the remaining seconds on
 * the disabled button and posts the next tick a second later, until mCurrentTime reaches 0 and the
 * button is re-enabled.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.veltezo.selfdriving.R;

/**
 * 发送验证码倒计时
 */
final class CountDownHandler extends Handler {

    final ModifyPhoneNumBaseActivity activity;

    CountDownHandler(ModifyPhoneNumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.mCurrentTime == 0) {
            activity.getVerifyCode.setEnabled(true);
            activity.getVerifyCode.setText(R.string.send_verify_code);
        } else {
            activity.getVerifyCode.setEnabled(false);
            activity.getVerifyCode.setText(activity.getResources().getString(
                    R.string.re_send, activity.mCurrentTime));
            // Dropping any queued tick first keeps at most one pending.
            activity.mHandler.removeMessages(0);
            activity.mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        // The decrement runs on every tick: starting from 2 the button shows 2, then 1, then is
        // re-enabled at 0, and the counter ends at -1.
        --activity.mCurrentTime;
    }
}
