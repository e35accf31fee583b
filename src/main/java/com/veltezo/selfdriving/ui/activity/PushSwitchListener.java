/*
 * Receives the outcome of a push notice option request from the settings screen. On success it
 * flips the activity's mStatusSelectedSwitch, shows a toast saying whether pushes were closed or
 * opened, and uploads location tags from the stored latitude and longitude. On failure it resets
 * the switch to the stored state and shows an error toast.
 */
package com.veltezo.selfdriving.ui.activity;

import com.veltezo.groupchat.service.PushTagManager;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.processor.OptionNoticeListener;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

final class PushSwitchListener implements OptionNoticeListener {
	final UserSettingActivity activity;

	private PushSwitchListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	PushSwitchListener(UserSettingActivity activity, byte b) {
		this(activity);
	}

    @Override
    public final void onNoticesOptioned(boolean success) {
        if (success) {
        	// mStatusSelectedSwitch still holds the state from before the change, so true here
        	// means pushes were just turned off.
        	if (activity.mStatusSelectedSwitch) {
                DialogHelper.showShortToastRes(activity, R.string.group_chat_push_close);
                activity.mStatusSelectedSwitch = false;
            } else {
                DialogHelper.showShortToastRes(activity, R.string.group_chat_push_open);
                activity.mStatusSelectedSwitch = true;
            }
        	PushTagManager.getInstance(activity).uploadLocationTags(AppSettings.latitude, AppSettings.longitude);
        } else {
        	activity.mPushSwitch.setChecked(activity.mStatusSelectedSwitch);
        	DialogHelper.showShortToastRes(activity, R.string.option_failed);
        }
    }
}
