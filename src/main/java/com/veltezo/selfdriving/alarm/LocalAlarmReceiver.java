/*
 * Handles a fired alarm broadcast: it reloads the stored row for the intent's pid, deletes that
 * pid's rows so the alarm is shown once, and shows it as a dialog when this app's task is on top
 * or as a notification otherwise. Both paths open AdvertiseH5Activity with the stored url as page
 * and the content as title, through AlarmDialogClickListener or a PendingIntent. The intent's _id
 * is reused as PendingIntent request code and notification id.
 */
package com.veltezo.selfdriving.alarm;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.WindowManager;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;

import java.util.List;

public class LocalAlarmReceiver extends BroadcastReceiver {

    private static final String logTag = AlarmScheduler.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String pid = intent.getStringExtra("pid");
        // A missing _id extra yields 0.
        int id = intent.getIntExtra(AlarmColumns._ID, 0);
        if (pid == null) {
            return;
        }
        // Content and url come from the scheduled alarm stored for this pid
        String content = null;
        String url = null;
        boolean found = false;
        // Reading the row instead of the intent extras means an alarm whose row was removed by
        // deleteByPid or resetAll shows nothing.
        Cursor cursor = context.getContentResolver().query(AlarmColumns.contentUri, null, "pid=?", new String[]{pid}, null);
        if (cursor != null) {
            // If several rows share the pid, only the first one returned is used.
            if (cursor.moveToNext()) {
                content = cursor.getString(cursor.getColumnIndex("content"));
                url = cursor.getString(cursor.getColumnIndex("url"));
                found = true;
            }
            cursor.close();
        }
        if (!found) {
            return;
        }
        // Deleting before display removes every row for this pid, so a second broadcast for it
        // finds nothing and returns above.
        new AlarmScheduler().deleteByPid(context, pid);
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is checked; an empty list leaves isInBackground false, so the
        // dialog path is taken.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        boolean isInBackground = false;
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(packageName)) {
                isInBackground = true;
            }
        }
        // A system alert dialog while the app is on top, a notification otherwise
        if (!isInBackground) {
            // The dialog has no activity behind it, so it is built on the application context and
            // given a system-alert window type below.
            context = context.getApplicationContext();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(content);
            // Back and outside touches do not close it; only one of the two buttons does.
            builder.setCancelable(false);
            builder.setTitle(context.getResources().getString(R.string.app_name));
            builder.setPositiveButton(context.getResources().getString(R.string.advertise_dialog_positive), new AlarmDialogClickListener(this, context, url, content));
            builder.setNegativeButton(context.getResources().getString(R.string.advertise_dialog_negative), new DismissClickListener(this));
            Dialog d = builder.create();
            d.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            d.show();
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification n = new Notification(R.drawable.notification_small_icon, content, System.currentTimeMillis());
            // Auto-cancel removes the notification once it is tapped; the LED colour is opaque
            // blue, 0xff0000ff in ARGB.
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            n.flags |= Notification.FLAG_SHOW_LIGHTS;
            n.defaults = Notification.DEFAULT_LIGHTS;
            n.ledARGB = 0xff0000ff;
            n.ledOnMS = 5000; // 亮的时间
            String contentTitle = context.getResources().getString(R.string.notification_title);
            Intent h5Intent = new Intent(context, AdvertiseH5Activity.class);
            h5Intent.putExtra("h5_url", url);
            h5Intent.putExtra("h5_title", content);
            // With flags 0 and request code id, a later alarm with the same id gets back the
            // existing PendingIntent, which keeps its earlier extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, id, h5Intent, 0);
            n.setLatestEventInfo(context, contentTitle, content, contentIntent);
            // Using the row id as notification id makes a later alarm with the same id replace
            // this notification instead of adding another.
            notificationManager.notify(id, n);
        }
    }
}
