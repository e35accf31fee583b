/*
 * Handles the positive button of the alarm dialog by opening AdvertiseH5Activity with the alarm's
 * url as the page address and its content as the title.
 */
package com.veltezo.selfdriving.alarm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;

final class AlarmDialogClickListener implements DialogInterface.OnClickListener {
    final Context               context;
    final LocalAlarmReceiver receiver;
    final String                url;
    final String                title;

    AlarmDialogClickListener(LocalAlarmReceiver localAlarmReceiver, Context context, String url, String title) {
        this.receiver = localAlarmReceiver;
        this.context = context;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent h5Intent = new Intent();
        h5Intent.setClass(context, AdvertiseH5Activity.class);
        // The receiver passes the application context, and starting an activity from a context
        // that is not an activity requires a new task.
        h5Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        h5Intent.putExtra("h5_url", url);
        h5Intent.putExtra("h5_title", title);
        context.startActivity(h5Intent);
    }
}
