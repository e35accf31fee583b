/*
 * Closes the tour status chooser when clicked, without any other action.
 */
package com.veltezo.groupchat.activity;

import android.view.View;

final class TourStatusCloseClickListener implements android.view.View.OnClickListener
{

    final ChooseTourStatusActivity activity;

    TourStatusCloseClickListener(ChooseTourStatusActivity choosetourstatusactivity)
    {
        activity = choosetourstatusactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
