/*
 * Runs the verification-code button countdown, one second per message. Each message shows the
 * seconds left and queues the next one, and at zero it re-enables the button with the reget text.
 * The count is fragment.mCurrentTime.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.veltezo.selfdriving.R;

final class CountdownHandler extends Handler {
    final PhoneRegisterFragment fragment;

    CountdownHandler(PhoneRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        if (fragment.mCurrentTime <= 0) {
            fragment.mGetVerificationCodeBtn.setEnabled(true);
            fragment.mGetVerificationCodeBtn.setText(R.string.reget_verification_code);
        } else {
            fragment.mGetVerificationCodeBtn.setEnabled(false);
            // When the fragment has no activity, the label is not updated, but the next tick is
            // still queued.
            if (fragment.getActivity() != null) {
                fragment.mGetVerificationCodeBtn.setText(fragment.getActivity().getResources()
                        .getString(R.string.notice_countdown, fragment.mCurrentTime));
            }
            // Clearing pending what-0 messages first keeps at most one tick waiting. From 2, the
            // button shows 2, then 1, then is enabled once the value is 0.
            fragment.mHandler.removeMessages(0);
            fragment.mHandler.sendEmptyMessageDelayed(0, 1000);
        }
        fragment.mCurrentTime--;

    }

}
