package com.veltezo.selfdriving.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for plan dates ("yyyy-MM-dd") and server time strings.
 */
public final class DateUtils {

    /** Plan-date format: year, month and day separated by "-". */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * Formats a timestamp in milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String format(long millis) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The day after the given date, at midnight. The calendar picker's end date is exclusive, so
     * this makes the given (last plan) date selectable.
     */
    public static Date formatDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" into milliseconds; 0 when the text is empty or
     * matches neither.
     */
    public static long toMillis(String date) {
        if (StringUtils.isEmpty(date)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
            } catch (ParseException e2) {
                return 0;
            }
        }
    }

    private static int part(String date, int index) {
        String field = date.trim().split("-")[index].trim();
        // A day may be followed by a time ("dd HH:mm:ss"); only its two digits count.
        if (index == 2 && field.length() > 2) {
            field = field.substring(0, 2);
        }
        return Integer.parseInt(field);
    }

    /** Year of a "yyyy-MM-dd" date. */
    public static int getYear(String date) {
        return part(date, 0);
    }

    /** Month (1 to 12) of a "yyyy-MM-dd" date. */
    public static int getMonth(String date) {
        return part(date, 1);
    }

    /** Day of month of a "yyyy-MM-dd" date. */
    public static int getDay(String date) {
        return part(date, 2);
    }

    /**
     * Number of week rows (weeks starting on Sunday) that the month "yyyy-MM" spans.
     */
    public static int getWeekCount(String yearMonth) {
        String[] parts = yearMonth.split("-");
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1, 1);
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return (leading + days + 6) / 7;
    }
}
