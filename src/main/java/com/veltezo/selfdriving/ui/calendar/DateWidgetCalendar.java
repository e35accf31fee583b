package com.veltezo.selfdriving.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.util.DateUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Month calendar of a product's plan dates, drawn as DayCellViews with the adult price under each
 * day that has a plan. The previous and next buttons step the month and are enabled only while
 * plans lie that way; a click on a plan day goes to the cell listener.
 */
public class DateWidgetCalendar extends LinearLayout {

    /**
     * Weeks start on Sunday, as WeekdayView's index does.
     */
    private static final int FIRST_DAY_OF_WEEK = Calendar.SUNDAY;

    private static final int CELL_HEIGHT_DP = 48;

    private static final int WEEKDAY_HEIGHT_DP = 24;

    /**
     * The month on display, set to its first day by the month listeners before they refresh.
     */
    static Calendar selectedCalendar = Calendar.getInstance();

    /**
     * Zero-based month and the year on display.
     */
    int currentMonth;

    int currentYear;

    List<? extends ProductPlanDates> planDates = Collections.emptyList();

    private DayCellClickListener cellListener;

    private TextView titleView;

    private ImageView prevButton;

    private ImageView nextButton;

    private LinearLayout monthGrid;

    private final List<DayCellView> cells = new java.util.ArrayList<DayCellView>();

    /**
     * Walks the grid: after moveToFirstCellOfMonth it holds the date of the top-left cell.
     */
    private final Calendar cellCursor = Calendar.getInstance();

    /**
     * The plan date picked by the user, "yyyy-MM-dd", or null.
     */
    private String selectedPlanDate;

    public DateWidgetCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_calendar, this);
        titleView = (TextView) findViewById(R.id.title);
        prevButton = (ImageView) findViewById(R.id.prevbutton);
        nextButton = (ImageView) findViewById(R.id.nextbutton);
        monthGrid = (LinearLayout) findViewById(R.id.gridview);
        prevButton.setOnClickListener(new PrevMonthListener(this));
        nextButton.setOnClickListener(new NextMonthListener(this));
    }

    /**
     * Number of week rows the month of the date needs, with weeks starting on Sunday. For
     * example, a 31-day month starting on a Saturday needs 6.
     */
    static int getCalendarCountBetweenDate(Date date) {
        Calendar month = Calendar.getInstance();
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        int lead = (month.get(Calendar.DAY_OF_WEEK) - FIRST_DAY_OF_WEEK + 7) % 7;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        return (lead + days + 6) / 7;
    }

    public void setCellListener(DayCellClickListener listener) {
        this.cellListener = listener;
        for (DayCellView cell : cells) {
            cell.setOnDayClickListener(listener);
        }
    }

    /**
     * Shows the month of the selected plan date, or of the first plan when none is selected (or
     * the current month without plans).
     */
    public void setPlanDates(List<? extends ProductPlanDates> dates, String selectedDate) {
        this.planDates = dates == null ? Collections.<ProductPlanDates>emptyList() : dates;
        this.selectedPlanDate = selectedDate == null || selectedDate.length() == 0 ? null : selectedDate;
        String shown = selectedPlanDate != null ? selectedPlanDate
                : planDates.isEmpty() ? null : planDates.get(0).getPlanDate();
        Calendar month = Calendar.getInstance();
        if (shown != null) {
            month.clear();
            month.set(DateUtils.getYear(shown), DateUtils.getMonth(shown) - 1, 1);
        }
        currentYear = month.get(Calendar.YEAR);
        currentMonth = month.get(Calendar.MONTH);
        selectedCalendar.clear();
        selectedCalendar.set(currentYear, currentMonth, 1);
        updateMonthView(getContext(), getCalendarCountBetweenDate(selectedCalendar.getTime()));
        moveToFirstCellOfMonth();
        refreshCells();
        updateDisableButton(currentYear, currentMonth, planDates);
    }

    /**
     * Marks the plan date of the clicked cell as the selected one; refreshCells shows it.
     */
    public void setPlanDateFromCell(DayCellView cell) {
        selectedPlanDate = cell.getPlanDate();
    }

    /**
     * Rebuilds the weekday header and weekCount rows of seven day cells.
     */
    void updateMonthView(Context context, int weekCount) {
        monthGrid.removeAllViews();
        cells.clear();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout header = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            WeekdayView weekday = new WeekdayView(context, 0, (int) (WEEKDAY_HEIGHT_DP * density),
                    (FIRST_DAY_OF_WEEK - 1 + i) % 7 + 1);
            ((LinearLayout.LayoutParams) weekday.getLayoutParams()).weight = 1;
            header.addView(weekday);
        }
        monthGrid.addView(header);
        for (int week = 0; week < weekCount; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                DayCellView cell = new DayCellView(context, 0, (int) (CELL_HEIGHT_DP * density));
                ((LinearLayout.LayoutParams) cell.getLayoutParams()).weight = 1;
                cell.setOnDayClickListener(cellListener);
                cells.add(cell);
                row.addView(cell);
            }
            monthGrid.addView(row);
        }
        String title = getResources().getString(R.string.plan_date_title, currentYear, currentMonth + 1);
        titleView.setText(title);
    }

    /**
     * Moves the cell cursor to the Sunday on or before the first of the month on display.
     */
    void moveToFirstCellOfMonth() {
        cellCursor.clear();
        cellCursor.set(currentYear, currentMonth, 1);
        int lead = (cellCursor.get(Calendar.DAY_OF_WEEK) - FIRST_DAY_OF_WEEK + 7) % 7;
        cellCursor.add(Calendar.DAY_OF_MONTH, -lead);
    }

    /**
     * Binds every cell to its day from the cursor on, with the plan prices of the month on
     * display, and selects the cell of the selected plan date.
     */
    public void refreshCells() {
        Calendar day = (Calendar) cellCursor.clone();
        for (DayCellView cell : cells) {
            cell.setData(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), false,
                    currentMonth, planDates, false, true);
            cell.setSelected(cell.hasPlan() && selectedPlanDate != null
                    && selectedPlanDate.equals(cell.getPlanDate())
                    && day.get(Calendar.MONTH) == currentMonth);
            cell.invalidate();
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Enables the previous button only when a plan lies in an earlier month, and the next button
     * only when one lies in a later month. The month is zero-based.
     */
    void updateDisableButton(int year, int month, List<? extends ProductPlanDates> dates) {
        boolean before = false;
        boolean after = false;
        for (ProductPlanDates plan : dates) {
            int planYear = DateUtils.getYear(plan.getPlanDate());
            int planMonth = DateUtils.getMonth(plan.getPlanDate()) - 1;
            int diff = (planYear - year) * 12 + planMonth - month;
            before |= diff < 0;
            after |= diff > 0;
        }
        prevButton.setEnabled(before);
        nextButton.setEnabled(after);
        prevButton.setVisibility(before ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(after ? View.VISIBLE : View.INVISIBLE);
    }
}
