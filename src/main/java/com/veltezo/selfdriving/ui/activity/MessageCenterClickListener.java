/*
 * Click listener that opens the message center screen, building the intent from the activity's
 * stored context.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

final class MessageCenterClickListener implements View.OnClickListener {
	final UserSettingActivity activity;

	MessageCenterClickListener(UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.mContext, MessageCenterActivity.class);
		activity.startActivity(intent);
	}
}
