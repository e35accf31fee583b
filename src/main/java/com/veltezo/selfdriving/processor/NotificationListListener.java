/*
 * Receives the notification list with the task's success flag; the data is null after an error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.notification.NotificationListData;

public interface NotificationListListener {

    void onLoadNotificationList(boolean success, NotificationListData data);

}
