/*
 * Opens a date picker when the birthday row in SubmitForm is tapped; BirthdayDateSetListener
 * writes the chosen date back to the activity.
 */
package com.veltezo.groupchat.view;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

//生日选择点击事件监听器
final class BirthdayPickerClickListener implements View.OnClickListener {
    private BirthdayPickerClickListener(SubmitForm activityIn) {
        activity = activityIn;
    }

    BirthdayPickerClickListener(SubmitForm activityIn, byte unused) {
        this(activityIn);
    }

    final SubmitForm activity;

    @Override
    public final void onClick(View v) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // The picker always starts on today's year, month and day from the device calendar, not on
        // the birthday already shown in the form.
        DatePickerDialog dialog = new DatePickerDialog(activity, new BirthdayDateSetListener(activity, (byte) 0), 
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
