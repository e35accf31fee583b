/*
 * Exercises AlarmScheduler against the app's alarm content provider and Robolectric's shadow
 * AlarmManager. schedule stores a row and arms an alarm only for a future time, and a second
 * reminder with the same final argument replaces the first. resetAll rereads the stored rows,
 * deletes the ones whose time has passed and arms the rest. stored() counts rows through the
 * content resolver, so every test checks both the table and the armed alarms.
 */
package com.veltezo.selfdriving.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Reminders are stored and armed only while their time is ahead; a restart re-arms those. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    private int stored() {
        // try-with-resources closes the cursor once the rows are counted.
        try (Cursor rows = app.getContentResolver().query(AlarmColumns.contentUri, null, null, null, null)) {
            return rows.getCount();
        }
    }

    @Test
    public void pastRemindersAreDroppedAndOneIsKeptPerSale() {
        long now = System.currentTimeMillis();
        AlarmScheduler.schedule(app, "begun", "http://m.travel.example/a", String.valueOf(now - 60000), "a");
        assertEquals(0, stored());
        assertEquals(0, alarms.getScheduledAlarms().size());

        AlarmScheduler.schedule(app, "soon", "http://m.travel.example/b", String.valueOf(now + 60000), "b");
        AlarmScheduler.schedule(app, "later", "http://m.travel.example/b", String.valueOf(now + 120000), "b");
        assertEquals(1, stored());
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The later call wins: the single remaining alarm fires at its time, not at the earlier
        // one.
        assertEquals(now + 120000, alarms.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void restartDropsPassedRemindersAndArmsTheRest() {
        long now = System.currentTimeMillis();
        for (long time : new long[] {now - 1000, now + 3600000}) {
            ContentValues row = new ContentValues();
            row.put("time", String.valueOf(time));
            row.put("url", "http://m.travel.example/" + time);
            row.put("content", "sale");
            row.put("pid", String.valueOf(time));
            // Rows are written straight to the provider, as a restart would find them, with every
            // value as a string; nothing is armed for them yet.
            app.getContentResolver().insert(AlarmColumns.contentUri, row);
        }
        AlarmScheduler.resetAll(app);
        assertEquals(1, stored());
        assertEquals(now + 3600000, alarms.peekNextScheduledAlarm().triggerAtTime);
    }
}
