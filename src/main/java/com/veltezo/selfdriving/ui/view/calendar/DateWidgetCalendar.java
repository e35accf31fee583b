/*
 * Month grid over a list of plan dates. init inflates the layout, picks the month to show, builds
 * a weekday header plus weekCount rows of seven CalendarDayView cells, and fills them.
 * refreshTitle reads month and year from the static currentMonth, writes the title, then rewinds
 * currentMonth to the grid's first cell; refreshDays walks a cursor from there one day per cell,
 * binding each view and marking the selected date. The month listeners change month and year, then
 * call buildGrid, refreshTitle and refreshDays in that order. currentMonth is static, so every
 * instance shares it.
 */
package com.veltezo.selfdriving.ui.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar that shows the plan dates of a product.
 */
public class DateWidgetCalendar extends LinearLayout {

    private static final String TAG = DateWidgetCalendar.class.getSimpleName();

    /**
     * After refreshTitle this holds the grid's first cell, which can fall in the previous month,
     * not the first of the displayed month.
     */
    public static Calendar currentMonth = Calendar.getInstance();// 当前日历

    /**
     * Stored by init only after the grid is built; refreshDays passes it to every cell, and both
     * plan checks iterate it.
     */
    List<? extends ProductPlanDates> planDates;

    private Context mContext;

    private DayClickListener listener;

    /**
     * Returned by isDateSelectable when minDate is null; init sets it to false.
     */
    private boolean limitEnabled;

    private boolean showPlanOnly;

    /**
     * The layout that serves as the parent for the rows that make up the core calendar grid.
     */
    private LinearLayout monthGrid;

    /**
     * The day views of the grid, in display order.
     */
    private ArrayList<CalendarDayView> dayViews = new ArrayList<CalendarDayView>();

    /**
     * The title showing the year and month being displayed.
     */
    private TextView titleView;

    ImageView prevButton;

    ImageView nextButton;

    /**
     * The calendar object that denotes today.
     */
    private Calendar today = Calendar.getInstance();

    /**
     * A calendar object used as a convenient way for walking through the dates of the calendar
     */
    private Calendar cellCursor = Calendar.getInstance();

    /**
     * A calendar object set to the selected date
     */
    private Calendar selectedCalendar = Calendar.getInstance();

    /**
     * Displayed month, zero-based like Calendar.MONTH, and its year; refreshTitle sets both, and
     * the month listeners change them directly.
     */
    int month = 0;
    int year = 0;
    /**
     * The day that a week is considered to start on.
     */
    private int firstDayOfWeek = Calendar.SUNDAY;

    /**
     * Days before this date are marked by isDateSelectable.
     */
    private Calendar minDate = null;

    public DateWidgetCalendar(Context context) {
        super(context);
        // A LinearLayout skips drawing by default; clearing that flag lets this view draw itself.
        this.setWillNotDraw(false);
    }

    public DateWidgetCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
    }

    private static LinearLayout createRow(Context context) {

        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    /**
     * On a ParseException millis stays 0. titleView must already be found, since refreshTitle
     * writes to it; the returned calendar is the same static currentMonth.
     */
    private Calendar setDate(String date) {

        long millisecond = 0;
        try {
            millisecond = AppUtils.dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        today.setTimeInMillis(System.currentTimeMillis());
        today.setFirstDayOfWeek(firstDayOfWeek);

        // 如果选择的是今天
        if (selectedCalendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                && selectedCalendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            // Taken when selectedCalendar's day and month equal today's, year ignored; on a first
            // init it still holds the view's creation time, so this branch runs. Parsing failure
            // falls back to now.
            currentMonth.setTimeInMillis(millisecond == 0 ? System.currentTimeMillis() : millisecond);
            currentMonth.setFirstDayOfWeek(firstDayOfWeek); // Use Sunday as first day of week

            // 否则，设置为选择的那天
        } else {
            // Otherwise the view opens on the previously selected date and the date argument is
            // not used.
            currentMonth.setTimeInMillis(selectedCalendar.getTimeInMillis());
            currentMonth.setFirstDayOfWeek(firstDayOfWeek); // Use Sunday as first day of week
        }
        refreshTitle();

        return currentMonth;
    }

    /**
     * Build the grid view.
     */
    void buildGrid(Context context, int weekCount) {
        // Grid and dayViews are cleared together, so dayViews holds exactly 7 × weekCount cells in
        // display order; weekCount 5 gives 35 cells, 0 gives only the header.
        monthGrid.removeAllViews();
        monthGrid.addView(buildWeekDayHeader(context));

        // Build each week row
        dayViews.clear();
        // Every week row, the last included, is followed by a one-pixel divider line.
        for (int x = 0; x < weekCount; x++) {
            // Have our grid with day numbers in it.
            LinearLayout inflate = createRow(context);
            // 添加背景
            inflate.setBackgroundResource(R.color.bg_calendar);
            addDayViews(context, monthGrid, inflate);
            monthGrid.addView(inflate);
            if (x != weekCount) {
                // 加下划线
                View view = new View(context);
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                view.setBackgroundColor(context.getResources().getColor(R.color.divide_line));
                monthGrid.addView(view);
            }
        }
    }

    /**
     * Adds seven day views, separated by vertical lines, to the given week row
     */
    private void addDayViews(Context context, LinearLayout parentRow, LinearLayout monthrow) {
        for (int x = 0; x < 7; x++) {
            // Width 0 with weight 1 splits the row evenly among the seven cells.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            CalendarDayView dayView = new CalendarDayView(context);
            dayView.setLayoutParams(params);
            // Each cell takes the listener set at this moment, so setCalendarListener must precede
            // buildGrid.
            dayView.setListener(listener);
            dayViews.add(dayView);
            monthrow.addView(dayView);
            if (x != 6) {
                View view = new View(context);
                view.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
                view.setBackgroundColor(context.getResources().getColor(R.color.divide_line));
                monthrow.addView(view);
            }
        }
    }

    /**
     * Add the weeks days of the week to the top of the calendar.
     *
     * @param context the context used to create the views
     *
     * @return the row.
     */
    private LinearLayout buildWeekDayHeader(Context context) {
        // builds a row of weekday names in the calendar
        LinearLayout weekDays = createRow(context);
        for (int x = 0; x < 7; x++) {
            int dayOfWeek = -1;
            // weeks starting on Monday wrap around to Sunday at the end
            if (this.firstDayOfWeek == Calendar.MONDAY) {
                dayOfWeek = x + 2;
                if (dayOfWeek > Calendar.SATURDAY) {
                    dayOfWeek = Calendar.SUNDAY;
                }
            }
            if (this.firstDayOfWeek == Calendar.SUNDAY) {
                dayOfWeek = x + 1;
            }

            weekDays.addView(new WeekdayHeaderView(context, dayOfWeek));
        }

        return weekDays;
    }

    /**
     * Returns true if the date lies before the minimum date; without a minimum date, returns limitEnabled.
     */
    private boolean isDateSelectable(int year, int month, int day) {
        if (minDate == null) {
            return limitEnabled;
        }

        // Compares year, then month, then day: with a minimum of month 5 day 10 in the same year,
        // (5, 9) returns true while (5, 10) and (6, 1) return false.
        int minYear = minDate.get(Calendar.YEAR);
        int minMonth = minDate.get(Calendar.MONTH);
        int minDay = minDate.get(Calendar.DAY_OF_MONTH);
        if (year < minYear) {
            return true;
        } else if (year == minYear) {
            if (month < minMonth) {
                return true;
            } else if (month == minMonth) {
                return day < minDay;
            }
        }
        return false;
    }

    /**
     * True as soon as a plan date lies in an earlier year, or in the same year with a month below
     * month + 1; an empty list gives false.
     */
    static boolean hasPlanBefore(int year, int month, List<? extends ProductPlanDates> planDates) {
        for (ProductPlanDates planList : planDates) {
            if (DateUtils.getYear(planList.getPlanDate()) < year) {
                return true;
            } else if (DateUtils.getYear(planList.getPlanDate()) == year
                    && DateUtils.getMonth(planList.getPlanDate()) < month + 1) {
                return true;
            }
        }
        return false;
    }

    final void refreshTitle() {
        // Read before the rewind below, because afterwards currentMonth may lie in the previous
        // month.
        month = currentMonth.get(Calendar.MONTH);
        year = currentMonth.get(Calendar.YEAR);
        currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth.set(Calendar.HOUR_OF_DAY, 0);
        currentMonth.set(Calendar.MINUTE, 0);
        currentMonth.set(Calendar.SECOND, 0);
        String sDate = getResources().getString(R.string.plan_date_title, currentMonth.get(Calendar.YEAR),
                (currentMonth.get(Calendar.MONTH) + 1));
        titleView.setText(sDate);

        // dow counts the leading cells before the 1st. Sunday start with the 1st on a Wednesday
        // (DAY_OF_WEEK 4) gives 3, stepping back three days to the row's Sunday; Monday start with
        // the 1st on a Sunday gives -1, wrapped to 6.
        int dow = 0;
        if (firstDayOfWeek == 2) {
            dow = currentMonth.get(Calendar.DAY_OF_WEEK) - 2;
            if (dow < 0) {
                dow = 6;
            }
        }
        if (firstDayOfWeek == 1) {
            dow = currentMonth.get(Calendar.DAY_OF_WEEK) - 1;
            if (dow < 0) {
                dow = 6;
            }
        }
        currentMonth.add(Calendar.DAY_OF_WEEK, -dow);
    }

    // Return true if there is plan after the month
    final boolean hasPlanAfter(int year, int month, List<? extends ProductPlanDates> planDates) {
        // With no minDate this returns limitEnabled, false after init, so the plan list decides;
        // otherwise the next month with day 0 is tested against minDate.
        if (isDateSelectable(year, month + 1, 0)) {
            return true;
        }
        // True when a plan date lies in a later year, or in the same year with a month above month
        // + 1; an empty list gives false.
        for (ProductPlanDates planList : planDates) {
            if (DateUtils.getYear(planList.getPlanDate()) > year) {
                return true;
            } else if (DateUtils.getYear(planList.getPlanDate()) == year
                    && DateUtils.getMonth(planList.getPlanDate()) > month + 1) {
                return true;
            }
        }
        return false;
    }

    public final CalendarDayView refreshDays() {
        CalendarDayView selectedDay = null;
        // Time 0 marks no selection; init sets it so when no 10-character date is given.
        boolean selectedDateSet = selectedCalendar.getTimeInMillis() != 0;

        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH);
        int selectedDate = selectedCalendar.get(Calendar.DATE);
        // The cursor copies currentMonth so the walk leaves the shared calendar unmoved.
        cellCursor.setTimeInMillis(currentMonth.getTimeInMillis());

        for (int x = 0; x < dayViews.size(); x++) {
            int hours = cellCursor.get(Calendar.YEAR);
            int monthOfYear = cellCursor.get(Calendar.MONTH);
            int dayOfMonth = cellCursor.get(Calendar.DATE);
            CalendarDayView dayView = dayViews.get(x);

            dayView.bind(hours, monthOfYear, dayOfMonth, false, month, planDates,
                    isDateSelectable(hours, monthOfYear, dayOfMonth), showPlanOnly);

            boolean isSelected = false;

            if (today.get(Calendar.YEAR) == hours && today.get(Calendar.MONTH) == monthOfYear) {
                today.get(Calendar.DAY_OF_MONTH);
            }
            // A cell is marked only when a selection exists, year, month and day match and the
            // cell reports itself available; every other cell gets setSelected(false).
            if (selectedDateSet && selectedDate == dayOfMonth && selectedMonth == monthOfYear && selectedYear == hours
                    && dayView.isAvailable()) {
                isSelected = true;
            }
            dayView.setSelected(isSelected);
            if (isSelected) {
                selectedDay = dayView;
            }

            // One day per cell, so the cursor runs past the month's end into the next month.
            cellCursor.add(Calendar.DATE, 1);
        }

        monthGrid.invalidate();
        // Null when no cell matched the selection.
        return selectedDay;

    }

    public final void selectDay(CalendarDayView currentview) {
        // Only stores the time; the grid shows it after the next refreshDays.
        selectedCalendar.setTimeInMillis(currentview.getCalendar().getTimeInMillis());// 选中点击的日期
    }

    /**
     * 设置已选日期监听器
     *
     * @param listener
     */
    public final void setCalendarListener(DayClickListener listener) {
        this.listener = listener;
    }

    /**
     * Initialize the calendar view
     *
     * @param selectedDate 初始化当前选择的日期用户返回显示(格式：yyyy-MM-dd)
     */
    public final void init(List<? extends ProductPlanDates> planDates, String selectedDate) {
        showPlanOnly = false;
        limitEnabled = false;

        int weekCount = 0;
        // If the list is empty or its first date lacks two dash-separated fields, the exception is
        // swallowed and weekCount stays 0, leaving only the header row.
        try {
            String[] strings = planDates.get(0).getPlanDate().split("-");
            String month = strings[0] + "-" + strings[1];
            weekCount = DateUtils.getWeekCount(month);
        } catch (Exception e) {
        }

        mContext = getContext();
        LayoutInflater.from(mContext).inflate(R.layout.layout_calendar, this);
        titleView = (TextView) findViewById(R.id.title);

        prevButton = (ImageView) findViewById(R.id.prevbutton);
        nextButton = (ImageView) findViewById(R.id.nextbutton);

        prevButton.setOnClickListener(new PrevMonthClickListener(this));
        nextButton.setOnClickListener(new NextMonthClickListener(this));
        // Month choice: a 10-character selected date first, else the first plan date, else today
        // in the app's date format; each path runs setDate, which sets the title, month and year.
        if (selectedDate != null && selectedDate.length() == 10) {
            currentMonth = setDate(selectedDate);
        } else if (planDates.size() > 0) {
            currentMonth = setDate(planDates.get(0).getPlanDate());
        } else {
            String today = new SimpleDateFormat(mContext.getString(R.string.date_format), Locale.CHINESE)
                    .format(Calendar.getInstance().getTime());
            currentMonth = setDate(today);
        }
        // Looked up only after setDate and needed before buildGrid.
        monthGrid = (LinearLayout) findViewById(R.id.gridview);
        buildGrid(mContext, weekCount);

        // Stored after the grid exists but before refreshDays, which hands it to each cell.
        setPlanDates(planDates);

        // compute enabled more / prev

        if (hasPlanAfter(year, month, planDates)) {
            // The month and year tested are the displayed ones written by refreshTitle during
            // setDate.
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }

        if (hasPlanBefore(year, month, planDates)) {
            prevButton.setEnabled(true);
        } else {
            prevButton.setEnabled(false);
        }

        if (selectedDate != null && selectedDate.length() == 10) {
            // Characters 0–3 give the year, 5–6 the month minus one for Calendar, 8–9 the day;
            // time of day keeps selectedCalendar's earlier value.
            selectedCalendar.set(Integer.parseInt(selectedDate.substring(0, 4)),
                    Integer.parseInt(selectedDate.substring(5, 7)) - 1, Integer.parseInt(selectedDate.substring(8, 10)));
        } else {
            selectedCalendar.setTimeInMillis(0);
        }
        // Runs before today is reset below, so cells see the today value from setDate.
        refreshDays();

        today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.setFirstDayOfWeek(Calendar.MONDAY); // Use Monday as first day of week

    }

    private void setPlanDates(List<? extends ProductPlanDates> planDates) {
        this.planDates = planDates;
    }
}
