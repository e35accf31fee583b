/*
 * Loads a notification item's state: each call builds a NotificationStateTask, passes it to
 * checkRestAsyncTask, then starts it with execute rather than executeWithCache or
 * executeWithoutCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.notification.NotificationStateInputInfo;

/**
 * 通知项状态加载
 *
 */
public final class NotificationStateProcessor extends BaseProcessorV2<NotificationStateListener> {

    public NotificationStateProcessor(Context context) {
        super(context);
    }

    public final void loadNotificationState(NotificationStateInputInfo inputInfo) {
        NotificationStateTask dataLoader = new NotificationStateTask(this);
        checkRestAsyncTask(dataLoader);
        dataLoader.execute(inputInfo);
    }	
}
