/*
 * Stores the date picked in the birthday dialog on SubmitForm as a year-month-day string and shows
 * it in the birthday view.
 */
package com.veltezo.groupchat.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

//自定义日期设置监听器
final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    private BirthdayDateSetListener(SubmitForm activityIn) {
        activity = activityIn;
    }

    BirthdayDateSetListener(SubmitForm activityIn, byte unused) {
        this(activityIn);
    }

    final SubmitForm activity;

    @Override
    public final void onDateSet(DatePicker dp, int year, int month, int day) {
        // DatePicker months are zero-based, hence month + 1; no part is zero-padded, so year Y,
        // month index 0, day 5 gives "Y-1-5".
        activity.birthday = year + "-" + (month + 1) + "-" + day;
        activity.birthdayView.setText(activity.birthday);
    }
}
