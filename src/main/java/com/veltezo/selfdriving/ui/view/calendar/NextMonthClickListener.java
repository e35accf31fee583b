/*
 * Steps a DateWidgetCalendar forward one month: month goes up with 11 wrapping to 0 and the year
 * advancing, the shared currentMonth is moved there, the grid is rebuilt for that month's week
 * count, title and days are refreshed, and both buttons are re-enabled or disabled from the plan
 * list.
 */
package com.veltezo.selfdriving.ui.view.calendar;

import android.view.View;

import com.veltezo.selfdriving.util.DateUtils;

import java.util.Calendar;

/**
 * NextMonth Click Listener
 */
final class NextMonthClickListener implements View.OnClickListener {

    final DateWidgetCalendar calendar;

    NextMonthClickListener(DateWidgetCalendar calendarWidget) {
        calendar = calendarWidget;
    }

    @Override
    public final void onClick(View v) {
        //点击当前月+1
        calendar.month++;
        //如果是当前月为最后一个月,直接下一年的第一个月
        if (calendar.month == 12) {
            calendar.month = 0;
            calendar.year++;
        }

        // Day 1 is set before month and year so a lenient Calendar sitting on, say, day 31 does
        // not roll past a shorter target month.
        DateWidgetCalendar.currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        DateWidgetCalendar.currentMonth.set(Calendar.MONTH, calendar.month);
        DateWidgetCalendar.currentMonth.set(Calendar.YEAR, calendar.year);

        // number of week rows of the new month
        String date = DateUtils.dayFormat.format(DateWidgetCalendar.currentMonth.getTime());
        // The first two dash-separated fields of the formatted date go to getWeekCount as
        // year-month.
        String[] nextdate = date.split("-");
        int weekCount = DateUtils.getWeekCount(nextdate[0] + "-" + nextdate[1]);

        // buildGrid first replaces the cells; refreshTitle rewinds currentMonth to the first cell
        // that refreshDays then walks from.
        calendar.buildGrid(calendar.getContext(), weekCount);
        calendar.refreshTitle();
        calendar.refreshDays();

        // compute enabled more / prev
        if (calendar.hasPlanAfter(calendar.year, calendar.month, calendar.planDates)) {
            calendar.nextButton.setEnabled(true);
        } else {
            calendar.nextButton.setEnabled(false);
        }

        if (DateWidgetCalendar.hasPlanBefore(calendar.year, calendar.month, calendar.planDates)) {
            calendar.prevButton.setEnabled(true);
        } else {
            calendar.prevButton.setEnabled(false);
        }
    }
}
