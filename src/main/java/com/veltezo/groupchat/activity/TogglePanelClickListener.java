/*
 * Toggles inputMode between 83 and 81 and applies the change; 83 becomes 81, and any other value,
 * 81 included, becomes 83.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * toggle emotion panel or additional panel
 * 
 *
 */
final class TogglePanelClickListener implements View.OnClickListener
{
    final InterestGroupChattingActivity activity;

    TogglePanelClickListener(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.inputMode == 83)
        {
        	activity.inputMode = 81;
        }
        else
        {
        	activity.inputMode = 83;
        }
        // updateInputMode must run after the field changes, because it reads inputMode.
        InterestGroupChattingActivity.updateInputMode(activity);
    }

}
