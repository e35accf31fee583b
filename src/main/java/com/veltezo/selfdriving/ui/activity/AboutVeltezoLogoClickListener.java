/*
 * Counts taps on the logo in the activity's mCount and, on each tenth tap, shows a short toast of
 * the partner name followed by the tab index from AppSettings.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

final class AboutVeltezoLogoClickListener implements android.view.View.OnClickListener
{
    final AboutVeltezoActivity activity;

    AboutVeltezoLogoClickListener(AboutVeltezoActivity abouttuniuactivity)
    {
        activity = abouttuniuactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.mCount = 1 + activity.mCount;
        if (activity.mCount == 10)
        {
            StringBuilder stringbuilder = new StringBuilder();
            
            DialogHelper.showShortToast(activity, stringbuilder.append(AppSettings.getPartnerName()).append("").append(AppSettings.getTabIndex()).toString());
            // Restarting at 0 makes the toast come back on taps 10, 20, 30 and so on.
            activity.mCount = 0;
        }
    }
}
