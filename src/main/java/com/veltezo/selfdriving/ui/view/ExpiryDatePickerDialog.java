/*
 * Shows the platform date picker dialog for choosing only a year and month. The constructor hides
 * the day spinner by looking up the framework's "day" view id, and the title shows the chosen year
 * and month as the picker changes.
 */
package com.veltezo.selfdriving.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * Date picker for a card's expiry: only year and month are shown, the day field is hidden.
 */
public class ExpiryDatePickerDialog extends DatePickerDialog {

    public ExpiryDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, listener, year, monthOfYear, dayOfMonth);
        hideDayField(getDatePicker());
        // Months are zero-based here, so a month index of 0 shows as 1 in the title.
        setTitle(year + "-" + (monthOfYear + 1));
    }

    private static void hideDayField(DatePicker picker) {
        // getIdentifier returns 0 when the platform has no such id, and the view may be absent;
        // either way the day stays visible.
        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        if (dayId != 0) {
            View day = picker.findViewById(dayId);
            if (day != null) {
                day.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        setTitle(year + "-" + (month + 1));
    }
}
