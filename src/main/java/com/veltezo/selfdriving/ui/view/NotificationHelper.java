/*
 * Keeps one process-wide notification, built from a pushed title and description and shown under a
 * fixed id. prepareStyleOne or prepareStyleTwo must run first: it stores the info and the
 * application context and builds the notification. show then posts it, and a later show replaces
 * it under the same id. The pending flag set by prepare is cleared only by markShown or the clear
 * methods, not by show, so callers check shouldShow, call show, then markShown.
 */
package com.veltezo.selfdriving.ui.view;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.veltezo.selfdriving.model.entity.jpush.BaseNotificationInfo;
import com.veltezo.selfdriving.model.entity.jpush.NotificationStyleOneInfo;
import com.veltezo.selfdriving.model.entity.jpush.NotificationStyleTwoInfo;

/**
 * Shows the pushed notification of the app under one id. A click sends the "click_notification"
 * broadcast, whose receiver opens the page of getCurrentInfo's url.
 */
public final class NotificationHelper {

    /**
     * The id ClickNotificationReceiver cancels.
     */
    public static final int NOTIFICATION_ID = 110110;

    private static final NotificationHelper INSTANCE = new NotificationHelper();

    private Context context;

    private BaseNotificationInfo currentInfo;

    private Notification notification;

    /**
     * True from prepare until the prepared notification has been shown.
     */
    private boolean pending;

    /**
     * Notifications shown since the count was last cleared.
     */
    private int unreadCount;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public BaseNotificationInfo getCurrentInfo() {
        return currentInfo;
    }

    public void prepareStyleOne(Context context, NotificationStyleOneInfo info) {
        prepare(context, info);
    }

    public void prepareStyleTwo(Context context, NotificationStyleTwoInfo info) {
        prepare(context, info);
    }

    private void prepare(Context context, BaseNotificationInfo info) {
        // The singleton outlives screens, so it keeps the application context rather than the
        // caller's.
        this.context = context.getApplicationContext();
        this.currentInfo = info;
        Intent click = new Intent("click_notification");
        // Limits the click broadcast to this app's own receivers.
        click.setPackage(this.context.getPackageName());
        // With request code 0 and FLAG_UPDATE_CURRENT, each prepare reuses one PendingIntent. The
        // receiver learns what was clicked from getCurrentInfo, not from extras.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this.context, 0, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification = new Notification.Builder(this.context)
                .setSmallIcon(this.context.getApplicationInfo().icon)
                .setContentTitle(info.getTitle())
                .setContentText(info.getDesc())
                .setStyle(new Notification.BigTextStyle().bigText(info.getDesc()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        pending = true;
    }

    /**
     * True while a prepared notification waits to be shown.
     */
    public boolean shouldShow() {
        return pending && notification != null;
    }

    public void show() {
        // Before the first prepare there is nothing to post.
        if (notification == null) {
            return;
        }
        manager().notify(NOTIFICATION_ID, notification);
        // Counts every post, even one that replaced a notification still on screen.
        unreadCount++;
    }

    public void markShown() {
        pending = false;
    }

    public void clearNotification() {
        // context stays null until the first prepare, and manager() needs it.
        if (context != null) {
            manager().cancel(NOTIFICATION_ID);
        }
        pending = false;
    }

    public void clearNotifications() {
        if (context != null) {
            manager().cancelAll();
        }
        pending = false;
    }

    public void clearUnreadCount() {
        unreadCount = 0;
        clearNotification();
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
