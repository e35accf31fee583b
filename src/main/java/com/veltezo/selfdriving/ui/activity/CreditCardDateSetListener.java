/*
 * Copies the date chosen in the picker into the activity's year, month and day fields, then asks
 * it to redraw them; monthOfYear is zero-based, as DatePicker reports it.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class CreditCardDateSetListener implements DatePickerDialog.OnDateSetListener {
	final BindCreditCardNowActivity activity;

	CreditCardDateSetListener(BindCreditCardNowActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.mYear = year;
        activity.mMonth = monthOfYear;
        activity.mDay = dayOfMonth;
        activity.updateDisplay();
    }
}
