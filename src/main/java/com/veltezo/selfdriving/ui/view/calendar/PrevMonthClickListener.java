/*
 * Steps a DateWidgetCalendar back one month: month goes down with -1 wrapping to 11 and the year
 * decreasing, the shared currentMonth is moved to the first of that month at midnight, the grid is
 * rebuilt for its week count, title and days are refreshed, and both buttons are re-enabled or
 * disabled from the plan list.
 */
package com.veltezo.selfdriving.ui.view.calendar;

import android.view.View;

import com.veltezo.selfdriving.util.DateUtils;

import java.util.Calendar;

/**
 * PrevMonth Click Listener
 */
final class PrevMonthClickListener implements View.OnClickListener {

    final DateWidgetCalendar calendar;

    PrevMonthClickListener(DateWidgetCalendar calendarWidget) {
        calendar = calendarWidget;
    }

    @Override
    public final void onClick(View v) {

        calendar.month--;
        if (calendar.month == -1) {
            calendar.month = 11;
            calendar.year--;
        }

        // Day 1 is set before month and year so a lenient Calendar on a late day does not roll
        // past a shorter month; zeroing the time fields makes the month start exactly at midnight.
        DateWidgetCalendar.currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        DateWidgetCalendar.currentMonth.set(Calendar.MONTH, calendar.month);
        DateWidgetCalendar.currentMonth.set(Calendar.YEAR, calendar.year);
        DateWidgetCalendar.currentMonth.set(Calendar.HOUR_OF_DAY, 0);
        DateWidgetCalendar.currentMonth.set(Calendar.MINUTE, 0);
        DateWidgetCalendar.currentMonth.set(Calendar.SECOND, 0);
        DateWidgetCalendar.currentMonth.set(Calendar.MILLISECOND, 0);
        String date = DateUtils.dayFormat.format(DateWidgetCalendar.currentMonth.getTime());
        // The first two dash-separated fields go to getWeekCount as year-month.
        String[] predate = date.split("-");
        int weekCount = DateUtils.getWeekCount(predate[0] + "-" + predate[1]);
        // buildGrid must precede refreshDays, which fills the new cells from the rewound
        // currentMonth.
        calendar.buildGrid(calendar.getContext(), weekCount);
        calendar.refreshTitle();
        calendar.refreshDays();

        if (calendar.hasPlanAfter(calendar.year, calendar.month, calendar.planDates)) {
            calendar.nextButton.setEnabled(true);
        } else {
            calendar.nextButton.setEnabled(false);
        }

        // compute enabled more / prev
        if (DateWidgetCalendar.hasPlanBefore(calendar.year, calendar.month, calendar.planDates)) {
            calendar.prevButton.setEnabled(true);
        } else {
            calendar.prevButton.setEnabled(false);
        }
    }
}
