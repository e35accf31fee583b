/*
 * Receives whether loading a notification item's state succeeded, plus the state data, which is
 * null after an error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.notification.NotificationStateData;

/**
 * 通知项状态加载接口
 *
 */
public interface NotificationStateListener {

    void onLoadNotificationState(boolean success, NotificationStateData stateData);
}
