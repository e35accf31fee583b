/*
 * Handles downloads started in the user center web view by opening the URL through
 * AppUtils.openUrl. When the activity's needWrapSSO is set and the URL starts with the app server
 * address, the app key is appended as a uid parameter first.
 */
package com.veltezo.selfdriving.ui.activity;

import android.webkit.DownloadListener;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;

final class WebDownloadListener implements DownloadListener {
	final UserCenterH5Activity activity;

	WebDownloadListener(UserCenterH5Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		StringBuilder builder = new StringBuilder(url);
		if (activity.needWrapSSO) {
			if ((url != null) && url.startsWith("http://" + AppSettings.getAppServerDynamic())) {
				builder.append("&uid=" + AppSettings.getAppKey());
			}
		}
		AppUtils.openUrl(activity, builder.toString());
	}
}
