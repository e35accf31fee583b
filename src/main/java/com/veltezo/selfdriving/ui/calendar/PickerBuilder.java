package com.veltezo.selfdriving.ui.calendar;

import java.util.Date;

/**
 * Returned by the init methods of a CalendarPickerView to finish its set-up: the selection mode
 * and a date selected from the start.
 */
public final class PickerBuilder {

    private final CalendarPickerView view;

    PickerBuilder(CalendarPickerView view) {
        this.view = view;
    }

    public PickerBuilder setMode(SelectionMode mode) {
        view.selectionMode = mode;
        return this;
    }

    /**
     * Selects the date if it can be selected, without telling the selection listener, and scrolls
     * to its month.
     */
    public PickerBuilder select(Date date) {
        view.selectDate(date, false);
        return this;
    }
}
