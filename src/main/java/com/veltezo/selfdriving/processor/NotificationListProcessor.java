/*
 * Loads the notification list for the current session, taking the app key and token from
 * AppSettings and enabling a file cache keyed by that token before executeWithCache runs.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.notification.NotificationListInputInfo;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * 通知列表加载
 *
 */
public final class NotificationListProcessor extends BaseProcessorV2<NotificationListListener> {
	
	public NotificationListProcessor(Context context, NotificationListListener callBackListener) {
		super(context);
		mListener = callBackListener;
	}

	public final void loadNotifications() {
		NotificationListInputInfo inputInfo = new NotificationListInputInfo();
		inputInfo.setSessionID(AppSettings.getAppKey());
		inputInfo.setToken(AppSettings.getToken());
		NotificationListTask dataLoader = new NotificationListTask(this);
		// The token must be set first, since getToken supplies the cache key here; 604800000 ms is
		// 7 days.
		dataLoader.enableFileCache("notification", inputInfo.getToken(), 604800000L);
		dataLoader.executeWithCache(inputInfo);
	}
}
