/*
 * Stores alarms in the content provider keyed by pid and registers each with AlarmManager as a
 * wake-up broadcast restricted to this package. schedule inserts or updates a row and arms it,
 * resetAll drops expired rows and re-arms the rest, and deleteByPid removes rows without touching
 * alarms already set; such an alarm still fires, but LocalAlarmReceiver then finds no row and
 * shows nothing. Time is epoch milliseconds as a decimal string, and each row's _id becomes the
 * PendingIntent request code.
 */
package com.veltezo.selfdriving.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.veltezo.selfdriving.log.Logger;

public class AlarmScheduler {
    private static final String logTag = AlarmScheduler.class.getSimpleName();

    /**
     * Deletes rows whose time sorts before now, then re-arms every remaining row; because setAlarm
     * uses FLAG_CANCEL_CURRENT with the row id, re-arming a row that is still pending replaces its
     * alarm rather than adding a second.
     */
    public static void resetAll(Context context){
        ContentResolver contentResolver = context.getContentResolver();
        int ret = contentResolver.delete(AlarmColumns.contentUri, "time<?", new String[]{String.valueOf(System.currentTimeMillis())});
        Logger.debug(logTag, "reset alarm: {} ", Integer.valueOf(ret));
        Cursor cursor = context.getContentResolver().query(AlarmColumns.contentUri, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Positions follow the table's column order _id, time, url, content, pid.
                String content = cursor.getString(3);
                String url = cursor.getString(2);
                String time = cursor.getString(1);
                String pid = cursor.getString(4);
                int id = cursor.getInt(0);
                Logger.debug(logTag, content + " " + url + " " + time + "  " + pid);
                setAlarm(context, content, url, time, pid, id);
            }
            cursor.close();
        }
    }

    /**
     * Removes every row with this pid; the deleted count is only logged, not returned.
     */
    public static void deleteByPid(Context context, String pid){
        ContentResolver contentResolver = context.getContentResolver();
        int ret = contentResolver.delete(AlarmColumns.contentUri, "pid=?", new String[]{pid});
        Logger.debug(logTag, "delete alarm:{} ", Integer.valueOf(ret));
    }

    public static void schedule(Context context, String content, String url, String time, String pid) {
        // Times that compare below the current millisecond string are dropped without storing
        // anything; for two 13-digit values, e.g. "1700000000000" against "1700000005000", this
        // means the time is in the past.
        if(time.compareToIgnoreCase(String.valueOf(System.currentTimeMillis())) < 0){
            return;
        }
        ContentValues values = new ContentValues();
        values.put("content", content);
        values.put("time", time);
        values.put("url", url);
        values.put("pid", pid);
        Cursor cursor = context.getContentResolver().query(AlarmColumns.contentUri, null, "pid=?", new String[]{pid}, null);
        if (cursor != null) {
            // Exactly one existing row for the pid is updated in place and keeps its id, so its
            // pending alarm is replaced; with no row, or with several, a new row is inserted.
            if (cursor.getCount() == 1) {
                cursor.moveToNext();
                int id = cursor.getInt(0);
                int ret = context.getContentResolver().update(ContentUris.withAppendedId(AlarmColumns.contentUri, id), values, null, null);
                Logger.debug(logTag, "update : {}", Integer.valueOf(ret));
                setAlarm(context, content, url, time, pid, id);
                cursor.close();
                return ;
            } else {
                cursor.close();
            }
        }
        Uri uri = context.getContentResolver().insert(AlarmColumns.contentUri, values);
        // The new row id is the last segment of the inserted URI, narrowed to int to serve as
        // request code here and as notification id in the receiver.
        int id = (int) ContentUris.parseId(uri);
        Logger.debug(logTag, "insert :{}", Integer.valueOf(id));
        setAlarm(context, content, url, time, pid, id);
    }

    private static void setAlarm(Context context, String content, String url, String time, String pid, int id) {

        Intent intent = new Intent("com.veltezo.selfdriving.alarm.ALARM_ALERT");
        intent.setPackage(context.getPackageName());
        intent.putExtra("_id", id);
        intent.putExtra("pid", pid);
        intent.putExtra("content", content);
        intent.putExtra("url", url);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code is the row id, so each row has its own PendingIntent and re-arming the
        // same row cancels the previous one.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        // time must parse as a long or NumberFormatException is thrown; RTC_WAKEUP wakes the
        // device at that wall-clock time.
        am.set(AlarmManager.RTC_WAKEUP, Long.parseLong(time), sender);
    }
}
