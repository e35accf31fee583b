package com.veltezo.selfdriving.ui.calendar;

/**
 * Defines the type of range state of a date on a DateWidgetCalendar.
 */
public enum RangeState {
    /**
     * The date is not in any range.
     */
    NONE,
    /**
     * The first date in the range.
     */
    FIRST,
    /**
     * The date is within the range.
     */
    MIDDLE,
    /**
     * The last date in the range.
     */
    LAST
}
