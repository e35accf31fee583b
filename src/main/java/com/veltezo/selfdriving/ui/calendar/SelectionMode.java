package com.veltezo.selfdriving.ui.calendar;

/**
 * How a CalendarPickerView selects dates: SINGLE keeps at most one selected date.
 */
public enum SelectionMode {
    SINGLE
}
