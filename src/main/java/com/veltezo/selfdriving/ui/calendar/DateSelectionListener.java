package com.veltezo.selfdriving.ui.calendar;

import java.util.Date;

/**
 * Told when a CalendarPickerView selects or unselects a date.
 */
public interface DateSelectionListener {

    void onDateSelected(Date date);

    void onDateUnselected(Date date);

    /**
     * A span of dates chosen as one selection; a picker in SINGLE mode never reports one.
     */
    void onRangeDataSelected(Date startDate, Date endDate);
}
