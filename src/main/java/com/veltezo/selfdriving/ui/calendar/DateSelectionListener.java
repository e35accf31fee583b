package com.veltezo.selfdriving.ui.calendar;

import java.util.Date;

/**
 * Told when a CalendarPickerView selects or unselects a date.
 */
public interface DateSelectionListener {

    void onDateSelected(Date date);

    void onDateUnselected(Date date);
}
