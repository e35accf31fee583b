/*
 * Sends the typed text as a message of type 0 and then clears the input field. An empty field
 * sends nothing.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    
    final GroupChattingActivity activity;
    
    SendClickListener(GroupChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String message = activity.inputEditText.getText().toString();
        // Text made only of spaces still counts as non-empty and is sent.
        if (message != null && message.length() > 0) {
            activity.sendChatMessage(message, 0);
            activity.inputEditText.setText("");
        }
    }
}
