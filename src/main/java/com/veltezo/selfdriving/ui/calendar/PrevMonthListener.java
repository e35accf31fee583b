/*
 * Steps a DateWidgetCalendar back one month on click, mirroring NextMonthListener. It moves the
 * month and year fields and repositions the static selectedCalendar. It then rebuilds the month
 * view, focuses its first cell, refreshes the cells and updates the disabled buttons from the plan
 * dates.
 */
package com.veltezo.selfdriving.ui.calendar;

import android.view.View;

import java.util.Calendar;

/**
 * Previous month click listener.
 */
final class PrevMonthListener implements View.OnClickListener {

    final DateWidgetCalendar calendar;

    /**
     * Constructor.
     * @param calendarParam DateWidgetCalendar
     */
    PrevMonthListener(DateWidgetCalendar calendarParam) {
        this.calendar = calendarParam;
    }

    /**
     * Click event handle.
     * @param view View
     */
    @Override
    public final void onClick(View view) {
        this.calendar.currentMonth--;
        // Going back from 0 (January) wraps to 11 (December) of the previous year.
        if (this.calendar.currentMonth == -1) {
            this.calendar.currentMonth = 11;
            this.calendar.currentYear--;
        }
        DateWidgetCalendar.selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
        DateWidgetCalendar.selectedCalendar.set(Calendar.MONTH,
                this.calendar.currentMonth);
        DateWidgetCalendar.selectedCalendar.set(Calendar.YEAR,
                this.calendar.currentYear);
        // Time fields are zeroed so getTime() yields midnight on the first of the month before it
        // is passed to getCalendarCountBetweenDate.
        DateWidgetCalendar.selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
        DateWidgetCalendar.selectedCalendar.set(Calendar.MINUTE, 0);
        DateWidgetCalendar.selectedCalendar.set(Calendar.SECOND, 0);
        DateWidgetCalendar.selectedCalendar.set(Calendar.MILLISECOND, 0);
        int calendarCount = com.veltezo.selfdriving.ui.calendar.DateWidgetCalendar.getCalendarCountBetweenDate(
                DateWidgetCalendar.selectedCalendar.getTime());
        this.calendar.updateMonthView(this.calendar.getContext(), calendarCount);
        this.calendar.moveToFirstCellOfMonth();
        this.calendar.refreshCells();
        this.calendar.updateDisableButton(this.calendar.currentYear, this.calendar.currentMonth, this.calendar.planDates);
    }
}
