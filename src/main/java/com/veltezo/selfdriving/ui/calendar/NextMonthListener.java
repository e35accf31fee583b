/*
 * Advances a DateWidgetCalendar by one month when its control is clicked. It moves the month and
 * year fields, points the static shared selectedCalendar at the first day of the new month, then
 * rebuilds and refreshes the view.
 */
package com.veltezo.selfdriving.ui.calendar;

import android.view.View;

import java.util.Calendar;

/**
 * The next month click listener.
 */
final class NextMonthListener implements View.OnClickListener {

    final DateWidgetCalendar calendar;

    /**
     * Constructor.
     * @param calendarParam DateWidgetCalendar
     */
    NextMonthListener(DateWidgetCalendar calendarParam) {
        this.calendar = calendarParam;
    }

    /**
     * Click event handle.
     * @param view View
     */
    @Override
    public final void onClick(View view) {
        this.calendar.currentMonth++;
        // Months run 0 to 11 as in Calendar.MONTH, so going forward from 11 (December) wraps to 0
        // of the next year.
        if (this.calendar.currentMonth == 12) {
            this.calendar.currentMonth = 0;
            this.calendar.currentYear++;
        }
        // The day is set to 1 so that a selected day such as 31 cannot overflow into a later month
        // once a shorter month is applied.
        DateWidgetCalendar.selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        DateWidgetCalendar.selectedCalendar.set(Calendar.MONTH,
                this.calendar.currentMonth);
        DateWidgetCalendar.selectedCalendar.set(Calendar.YEAR,
                this.calendar.currentYear);
        int calendarCount = com.veltezo.selfdriving.ui.calendar.DateWidgetCalendar.getCalendarCountBetweenDate(
                DateWidgetCalendar.selectedCalendar.getTime());
        this.calendar.updateMonthView(this.calendar.getContext(), calendarCount);
        this.calendar.moveToFirstCellOfMonth();
        this.calendar.refreshCells();
        this.calendar.updateDisableButton(
                this.calendar.currentYear, this.calendar.currentMonth, this.calendar.planDates);
    }
}
