/*
 * Sets the activity's inputMode to 81 and has updateInputMode apply it; TogglePanelClickListener
 * switches between this value and 83.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

/**
 * show input panel
 * 
 *
 */
final class ShowInputPanelListener implements View.OnClickListener
{
    final InterestGroupChattingActivity activity;

    ShowInputPanelListener(InterestGroupChattingActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        activity.inputMode = 81;
        InterestGroupChattingActivity.updateInputMode(activity);
    }

}
