/*
 * Toggles the chat input mode between 83 and 81, then refreshes the input area; any value other
 * than 83, including 81, becomes 83.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * 切换模式点击监听器
 */
final class ToggleModeClickListener2 implements View.OnClickListener {
    final GroupChattingActivity activity;

    ToggleModeClickListener2(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.inputMode == 83) {
            activity.inputMode = 81;
        } else {
            activity.inputMode = 83;
        }
        activity.updateInputMode();
    }
}
