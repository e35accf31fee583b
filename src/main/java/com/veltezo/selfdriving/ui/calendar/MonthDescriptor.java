/*
 * Holds one calendar month's month and year numbers, a date and a display label. Every field
 * except the label is fixed at construction, so only the label text can change later.
 */
package com.veltezo.selfdriving.ui.calendar;

import java.util.Date;

/**
 * 定义每个月的数据类型
 */
final class MonthDescriptor {
    /**
     * 日历面板的月.
     */
    private final int month;

    /**
     * 日历面板值 The year.
     */
    private final int year;

    /**
     * The date.
     */
    private final Date date;

    /**
     * 日历面板值 The label.
     */
    private String label;

    public MonthDescriptor(final int m, final int y, final Date date, final String label) {
        this.month = m;
        this.year = y;
        this.date = date;
        this.label = label;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Package-private, so only classes in this package can relabel a month.
     */
    void setLabel(final String label) {
        this.label = label;
    }

    public int getYear() {
        return year;
    }

    public Date getDate() {
        return this.date;
    }

    public String getLabel() {
        return this.label;
    }

    @Override public String toString() {
        return "MonthDescriptor{" + "label='" + this.label + '\'' + ", month=" + this.month + ", year=" + this.year + '}';
    }
}
