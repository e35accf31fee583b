/*
 * Pairs a notification count with an update time held as a long. Both start at 0, and the class
 * neither computes nor validates them.
 */
package com.veltezo.selfdriving.model.entity.notification;

public class NotificationStateData {
    private int notificationCount;
    private long updateTime;

    public int getNotificationCount() {
        return notificationCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
