/*
 * Counts taps on the version entry in the activity's mCount and shows a toast when the count
 * reaches 10.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

final class SettingsVersionClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	SettingsVersionClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
        activity.mCount++;
        // every tenth tap shows the build info
        if (activity.mCount == 10) {
            // The toast shows the partner name followed directly by the tab index; the empty
            // string forces string concatenation. The count then restarts at zero.
            DialogHelper.showShortToast(activity, AppSettings.getPartnerName() + "" + AppSettings.getTabIndex());
            activity.mCount = 0;
        }
	}
}
