package com.veltezo.selfdriving.ui.view.calendar;

/**
 * Implemented by classes that would like to know about when a day cell has been clicked.
 */
public interface DayClickListener {
    /**
     * Called when a day cell has been clicked.
     *
     * @param calendarCellView
     *         The {@link CalendarDayView} that was clicked.
     */
    void onDayClick(CalendarDayView calendarCellView);
}
