package com.veltezo.selfdriving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.alarm.AlarmColumns;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.IOException;

/**
 * Sale reminders: a sale page's 提醒我 links store a reminder and arm AlarmManager (one whose sale
 * has begun is dropped); AlarmManager fires them, and the reminder opens the sale page again, by
 * a dialog while the app is in front, by a notification while it is in the background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleReminderTest {

    private final Driver user = new Driver();

    @ClassRule
    public static final TestRule SERVER = Driver.server();

    private void salePage(int pushId, String title, int productId) throws IOException {
        Bundle extras = new Bundle();
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"pushId\":" + pushId + ",\"productId\":0,\"jpUrl\":\"H:t="
                + title + "###http://m.travel.example/h5/product/" + productId + "\"}");
        assertTrue(JPushInterface.deliver(user.app, JPushInterface.ACTION_NOTIFICATION_OPENED, extras));
        user.settle();
        user.on(AdvertiseH5Activity.class);
        user.page();
    }

    private int stored() {
        try (Cursor rows = user.app.getContentResolver().query(AlarmColumns.contentUri, null, null, null, null)) {
            return rows.getCount();
        }
    }

    /** AlarmManager fires the reminder stored under this id (the page's session). */
    private void fire(ShadowAlarmManager alarms, String id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (id.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("pid"))) {
                alarms.fireAlarm(alarm);
                user.settle();
                return;
            }
        }
        throw new AssertionError("no reminder " + id + " armed");
    }

    /** The user taps the notification the app posted with this text. */
    private void tapNotification(String text) throws Exception {
        NotificationManager manager = (NotificationManager) user.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            if (posted.tickerText.toString().startsWith(text)) {
                posted.contentIntent.send(user.app, 0, null);
                user.settle();
                return;
            }
        }
        throw new AssertionError("no notification " + text);
    }

    @Test
    public void remindersOpenTheSalePage() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) user.app.getSystemService(Context.ALARM_SERVICE));
        user.home();
        salePage(501, "Huangshan", 1001);
        user.link("提醒我", 0); // the sale of this hour has begun: dropped
        assertEquals(0, alarms.getScheduledAlarms().size());
        user.link("提醒我", 1);
        user.link("提醒我", 2);
        salePage(502, "Sanya", 1003);
        user.link("提醒我", 1);
        assertEquals(3, alarms.getScheduledAlarms().size());
        assertEquals(3, stored());

        // while the app is in front: a dialog, whose 去看看 opens the sale page
        fire(alarms, "1001_1");
        user.shot("reminder-dialog");
        user.sees("Huangshan 3-day self-drive");
        user.dialogButton(DialogInterface.BUTTON_POSITIVE);
        user.on(AdvertiseH5Activity.class);
        assertTrue(user.page().contains("Huangshan 3-day self-drive"));
        assertEquals(2, stored());

        // with the app in the background: a notification each, whose tap opens its page
        user.leave();
        fire(alarms, "1003_1");
        fire(alarms, "1001_2");
        tapNotification("Huangshan 3-day self-drive");
        user.on(AdvertiseH5Activity.class);
        assertTrue(user.page().contains("Huangshan 3-day self-drive"));
        user.leave();
        tapNotification("Sanya 5-day group tour");
        assertTrue(user.page().contains("Sanya 5-day group tour"));
        assertEquals(0, stored());
    }
}
