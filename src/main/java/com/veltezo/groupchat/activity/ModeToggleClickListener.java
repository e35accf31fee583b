/*
 * Toggles the chat input between modes 82 and 81, then has the activity redraw its input area for
 * the new mode. Any value other than 82 becomes 82, including one never set.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * 输入模式切换监听
 */
final class ModeToggleClickListener implements View.OnClickListener {
    final InterestGroupChattingActivity activity;

    ModeToggleClickListener(InterestGroupChattingActivity interestGroupChattingActivity) {
        activity = interestGroupChattingActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.inputMode == 82) {
            activity.inputMode = 81;
        } else {
            activity.inputMode = 82;
        }
        InterestGroupChattingActivity.updateInputMode(activity);
    }
}
