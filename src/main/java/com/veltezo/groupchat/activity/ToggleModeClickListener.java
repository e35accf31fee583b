/*
 * Switches the chat activity's inputMode between 81 and 82 on each click, then lets the activity
 * apply it. Any value other than 82 becomes 82.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class ToggleModeClickListener implements View.OnClickListener {
    
    final GroupChattingActivity activity;
    
    ToggleModeClickListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.inputMode == 82) {
            activity.inputMode = 81;
        } else {
            activity.inputMode = 82;
        }
        activity.updateInputMode();
    }
}
