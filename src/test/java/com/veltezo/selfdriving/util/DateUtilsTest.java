package com.veltezo.selfdriving.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.GregorianCalendar;

/**
 * The date arithmetic of the plan calendars (ui/calendar, ui/view/calendar,
 * ProductTermChooseActivity) and of the splash window in LaunchActivity.
 */
public class DateUtilsTest {

    private static long millis(int year, int month, int day, int hour, int minute, int second) {
        return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTimeInMillis();
    }

    @Test
    public void weekRowsStartOnSundayAndFollowTheMonthLength() {
        // February 2015 begins on a Sunday and fills exactly four rows.
        assertEquals(4, DateUtils.getWeekCount("2015-02"));
        // February 2004 also begins on a Sunday; its leap day needs a fifth row.
        assertEquals(5, DateUtils.getWeekCount("2004-02"));
        // May 2015 begins on a Friday: 5 leading cells + 31 days = six rows.
        assertEquals(6, DateUtils.getWeekCount("2015-05"));
    }

    @Test
    public void calendarEndIsTheMidnightAfterTheLastPlanDate() {
        assertEquals(millis(2016, 2, 29, 0, 0, 0),
                DateUtils.formatDate(new GregorianCalendar(2016, 1, 28).getTime()).getTime());
        assertEquals(millis(2015, 3, 1, 0, 0, 0),
                DateUtils.formatDate(new GregorianCalendar(2015, 1, 28, 23, 59, 59).getTime()).getTime());
        assertEquals(millis(2016, 1, 1, 0, 0, 0),
                DateUtils.formatDate(new GregorianCalendar(2015, 11, 31).getTime()).getTime());
    }

    @Test
    public void planDatePartsAreReadWithOrWithoutATime() {
        assertEquals(2016, DateUtils.getYear("2016-02-09"));
        assertEquals(2, DateUtils.getMonth("2016-02-09"));
        assertEquals(9, DateUtils.getDay("2016-02-09"));
        assertEquals(31, DateUtils.getDay("2015-12-31 08:30:00"));
    }

    @Test
    public void serverTimeParsesEitherFormatAndZeroOtherwise() {
        assertEquals(millis(2016, 2, 29, 8, 30, 15), DateUtils.toMillis("2016-02-29 08:30:15"));
        assertEquals(millis(2016, 2, 29, 0, 0, 0), DateUtils.toMillis("2016-02-29"));
        assertEquals(0, DateUtils.toMillis("29/02/2016"));
        assertEquals(0, DateUtils.toMillis(""));
    }
}
