/*
 * Builds a calendar model of months, weeks and day cells in memory and shows it as a ListView with
 * one row per month. An init method must run first. Its build step clears the old model and walks
 * month by month from the minimum to the maximum date. A day is selectable only when it lies in
 * its own month, inside the span, and has a label unless allSelectable is set. Cell clicks reach
 * onCellClick through the inner adapter, and select keeps selectedCells in step with each cell's
 * flag before telling the listener.
 */
package com.veltezo.selfdriving.ui.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Scrolling list of months from a first to a last date. Each day of that span shows its number
 * and, where given, a label such as its price; days with a label can be selected, and the
 * selection listener hears of each selected and unselected date.
 */
public class CalendarPickerView extends ListView implements MonthCellClickListener {

    /**
     * Heights in dp of a day cell and of the weekday header; MonthAdapter scales them by density.
     */
    private static final int CELL_HEIGHT_DP = 48;

    private static final int WEEKDAY_HEIGHT_DP = 24;

    /**
     * Label keys are formatted with Locale.US, so they do not vary with the device locale.
     */
    private static final String KEY_FORMAT = "yyyy-MM-dd";

    /**
     * In SINGLE mode select clears earlier selections before adding the new one; any other mode
     * keeps adding to selectedCells.
     */
    SelectionMode selectionMode = SelectionMode.SINGLE;

    private final List<MonthDescriptor> months = new ArrayList<MonthDescriptor>();

    /**
     * For each month, its weeks, each of seven cells from Sunday.
     */
    private final List<List<List<MonthCellDescriptor>>> monthCells = new ArrayList<List<List<MonthCellDescriptor>>>();

    /**
     * The cells now marked selected, in selection order. They are the same objects stored in
     * monthCells, so changing their flag changes what the adapter draws.
     */
    private final List<MonthCellDescriptor> selectedCells = new ArrayList<MonthCellDescriptor>();

    private final MonthAdapter adapter = new MonthAdapter();

    private DateSelectionListener dateSelectionListener;

    private int selectedColor;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        selectedColor = getResources().getColor(R.color.common_blue_color);
    }

    public void setDateSelectionListener(DateSelectionListener listener) {
        this.dateSelectionListener = listener;
    }

    /**
     * Only the given day can be selected, labelled with label.
     */
    public PickerBuilder initSingle(Date date, String label) {
        Map<String, String> labels = new java.util.HashMap<String, String>();
        // The single day is the only labelled day, and allSelectable is false, so it is the only
        // selectable date; a null label leaves nothing selectable.
        labels.put(new SimpleDateFormat(KEY_FORMAT, Locale.US).format(date), label);
        build(date, date, Locale.getDefault(), labels, false);
        return new PickerBuilder(this);
    }

    /**
     * The days from minDate to maxDate, both included; the days found in labels ("yyyy-MM-dd"
     * keys) show their label and can be selected.
     */
    public PickerBuilder initRange(Date minDate, Date maxDate, Map<String, String> labels) {
        build(minDate, maxDate, Locale.getDefault(), labels, false);
        return new PickerBuilder(this);
    }

    /**
     * As initRange, with month titles for the locale; with allSelectable every day of the span
     * can be selected, not only the labelled ones.
     */
    public PickerBuilder initRangeLocalized(Date minDate, Date maxDate, Locale locale, Map<String, String> labels,
            boolean allSelectable) {
        build(minDate, maxDate, locale, labels, allSelectable);
        return new PickerBuilder(this);
    }

    private void build(Date minDate, Date maxDate, Locale locale, Map<String, String> labels, boolean allSelectable) {
        months.clear();
        monthCells.clear();
        selectedCells.clear();
        SimpleDateFormat keyFormat = new SimpleDateFormat(KEY_FORMAT, Locale.US);
        // Both ends are cut to midnight, so comparisons with the cell calendars, which also sit at
        // midnight, work by whole day.
        Calendar min = midnight(minDate);
        Calendar max = midnight(maxDate);
        Calendar today = midnight(new Date());
        Calendar month = (Calendar) min.clone();
        // Starting at the 1st of min's month makes the loop cover every month that touches the
        // span; min 15 March and max 2 May give March, April and May.
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(max)) {
            int m = month.get(Calendar.MONTH);
            int y = month.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so the title is formatted with month + 1.
            String title = String.format(locale, getResources().getString(R.string.plan_date_title), y, m + 1);
            months.add(new MonthDescriptor(m, y, month.getTime(), title));
            List<List<MonthCellDescriptor>> weeks = new ArrayList<List<MonthCellDescriptor>>();
            Calendar cell = (Calendar) month.clone();
            // Steps back to the Sunday on or before the 1st; DAY_OF_WEEK is 1 for Sunday, so a 1st
            // on a Wednesday (4) moves back 3 days.
            cell.add(Calendar.DAY_OF_MONTH, -(cell.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
            // && binds tighter than ||, so a week is added while the cell is in this month or the
            // grid is still empty. The first week may start in the previous month; later weeks
            // stop at the first Sunday past the month, giving four to six rows.
            while (cell.get(Calendar.MONTH) == m && cell.get(Calendar.YEAR) == y || weeks.isEmpty()
                    || cell.before(month)) {
                List<MonthCellDescriptor> week = new ArrayList<MonthCellDescriptor>();
                for (int i = 0; i < 7; i++) {
                    Date date = cell.getTime();
                    boolean inMonth = cell.get(Calendar.MONTH) == m;
                    // Days outside min..max still appear in the grid but are not selectable.
                    boolean inSpan = !cell.before(min) && !cell.after(max);
                    String label = labels == null ? null : labels.get(keyFormat.format(date));
                    // Cells from neighbouring months are never selectable and get no label, so
                    // createCellView leaves them blank.
                    boolean selectable = inMonth && inSpan && (allSelectable || label != null);
                    week.add(new MonthCellDescriptor(date, inMonth, selectable, false, cell.equals(today), false,
                            String.valueOf(cell.get(Calendar.DAY_OF_MONTH)), inMonth ? label : null,
                            RangeState.NONE, selectable, 0));
                    // Adding a day rolls the month and year over, so weeks run across month ends.
                    cell.add(Calendar.DAY_OF_MONTH, 1);
                }
                weeks.add(week);
            }
            monthCells.add(weeks);
            month.add(Calendar.MONTH, 1);
        }
        // The adapter is attached once; later builds only refresh it.
        if (getAdapter() == null) {
            setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private static Calendar midnight(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Selects the cell of the date if it is selectable and scrolls to its month.
     */
    void selectDate(Date date, boolean notify) {
        // Cells hold midnight dates, so the wanted date is cut to midnight and compared by
        // millisecond value.
        Calendar wanted = midnight(date);
        for (int m = 0; m < monthCells.size(); m++) {
            for (List<MonthCellDescriptor> week : monthCells.get(m)) {
                for (MonthCellDescriptor cell : week) {
                    // A date can also appear as a padding cell in a neighbouring month's grid, so
                    // only cells of their own month count.
                    if (cell.isCurrentMonth() && cell.getDate().getTime() == wanted.getTimeInMillis()) {
                        if (cell.isSelectable()) {
                            select(cell, notify);
                            // ListView positions count header views, so the month index is shifted
                            // by them.
                            setSelection(m + getHeaderViewsCount());
                        }
                        // Returns at the first matching cell even if it is not selectable, which
                        // leaves the selection unchanged.
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onCellClick(MonthCellDescriptor cell) {
        // Non-selectable cells also get no click listener from createCellView.
        if (!cell.isSelectable()) {
            return;
        }
        if (cell.isSelected()) {
            // A second click on the selected day clears it.
            cell.setSelected(false);
            selectedCells.remove(cell);
            adapter.notifyDataSetChanged();
            if (dateSelectionListener != null) {
                dateSelectionListener.onDateUnselected(cell.getDate());
            }
        } else {
            select(cell, true);
        }
    }

    private void select(MonthCellDescriptor cell, boolean notify) {
        // Earlier selections are collected so the listener hears of them after the new state is
        // drawn.
        List<MonthCellDescriptor> previous = new ArrayList<MonthCellDescriptor>();
        if (selectionMode == SelectionMode.SINGLE) {
            for (MonthCellDescriptor old : selectedCells) {
                old.setSelected(false);
            }
            previous.addAll(selectedCells);
            selectedCells.clear();
        }
        cell.setSelected(true);
        selectedCells.add(cell);
        adapter.notifyDataSetChanged();
        // With notify false the model and view change and the listener hears nothing.
        if (notify && dateSelectionListener != null) {
            for (MonthCellDescriptor old : previous) {
                // A cell that was already selected is skipped, so the listener does not get an
                // unselect and a select for the same date.
                if (old != cell) {
                    dateSelectionListener.onDateUnselected(old.getDate());
                }
            }
            dateSelectionListener.onDateSelected(cell.getDate());
        }
    }

    /**
     * One row per month: the title, the weekday header and the weeks of day cells.
     */
    private final class MonthAdapter extends BaseAdapter implements View.OnClickListener {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh month view on every call and does not use convertView, so each bind
            // reflects the current selection flags and click wiring.
            Context context = getContext();
            float density = getResources().getDisplayMetrics().density;
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
            title.setText(months.get(position).getLabel());
            monthView.addView(title);
            LinearLayout header = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                // Header cells run from Calendar.SUNDAY, matching the Sunday-first week lists.
                WeekdayView weekday = new WeekdayView(context, 0, (int) (WEEKDAY_HEIGHT_DP * density),
                        Calendar.SUNDAY + i);
                ((LinearLayout.LayoutParams) weekday.getLayoutParams()).weight = 1;
                header.addView(weekday);
            }
            monthView.addView(header);
            for (List<MonthCellDescriptor> week : monthCells.get(position)) {
                LinearLayout row = new LinearLayout(context);
                for (MonthCellDescriptor cell : week) {
                    row.addView(createCellView(context, cell),
                            new LinearLayout.LayoutParams(0, (int) (CELL_HEIGHT_DP * density), 1));
                }
                monthView.addView(row);
            }
            return monthView;
        }

        private View createCellView(Context context, MonthCellDescriptor cell) {
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            if (!cell.isCurrentMonth()) {
                return view;
            }
            String label = cell.getLabel();
            view.setText(label == null ? cell.getValue() : cell.getValue() + "\n" + label);
            // A labelled day shows its number and label on two lines in 12 sp text instead of 14
            // sp.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, label == null ? 14 : 12);
            if (cell.isSelected()) {
                view.setBackgroundColor(selectedColor);
                view.setTextColor(Color.WHITE);
            } else {
                view.setTextColor(cell.isSelectable() ? Color.DKGRAY : Color.LTGRAY);
            }
            if (cell.isSelectable()) {
                // The tag carries the cell descriptor, so the shared onClick knows which day was
                // tapped.
                view.setTag(cell);
                view.setOnClickListener(this);
            }
            return view;
        }

        @Override
        public void onClick(View v) {
            onCellClick((MonthCellDescriptor) v.getTag());
        }
    }
}
