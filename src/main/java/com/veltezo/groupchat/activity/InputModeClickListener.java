/*
 * Sets the chat input mode to 81 and has the activity redraw the input area; unlike the toggle
 * listener, it never switches to 83.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * 输入模式点击监听器
 */
final class InputModeClickListener implements View.OnClickListener {
    final GroupChattingActivity activity;

    InputModeClickListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputMode = 81;
        activity.updateInputMode();
    }
}
