/*
 * Click handler for an about screen: when the activity's setting processor exists, it shows a
 * loading dialog and asks that processor to check for an upgrade against the installed version
 * name.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.view.View;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;

final class AboutVeltezoClickListener implements View.OnClickListener {

	final AboutVeltezoActivity activity;
	
	AboutVeltezoClickListener(AboutVeltezoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.mSettingProcessor != null) {
			activity.showProgressDialog(R.string.loading);
			activity.mSettingProcessor.checkUpgradeVersion(AppUtils.getVersionName((Context) activity.mContext));
		}
	}

}
