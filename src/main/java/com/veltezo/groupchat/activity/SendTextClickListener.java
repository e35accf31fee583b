/*
 * Sends the text in the input box as a message on click, then clears the box.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * send text message click listener
 */
final class SendTextClickListener implements android.view.View.OnClickListener
{
    final InterestGroupChattingActivity activity;

    SendTextClickListener(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        String content = activity.inputEditText.getText().toString();
        // Empty input sends nothing and leaves the box as it is.
        if (content != null && content.length() > 0)
        {
            InterestGroupChattingActivity.sendTextMessage(activity, content, 0);
            // The box is cleared only after sendTextMessage has taken the content.
            activity.inputEditText.setText("");
        }
    }

}
