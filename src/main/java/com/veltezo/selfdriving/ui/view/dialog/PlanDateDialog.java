/*
 * Hosts a DateWidgetCalendar for picking one plan date. setPlanDates must be called before the
 * dialog is first created, because onCreate reads the list, registers this dialog as the day-click
 * listener and initializes the calendar. Each day click updates the calendar's selection and
 * records the cell's plan date; the confirm button hands that date to the OnPlanDateChooseListener
 * and dismisses.
 */
package com.veltezo.selfdriving.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.ui.view.calendar.CalendarDayView;
import com.veltezo.selfdriving.ui.view.calendar.DateWidgetCalendar;
import com.veltezo.selfdriving.ui.view.calendar.DayClickListener;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * Dialog to select plan date
 */
public final class PlanDateDialog extends Dialog implements View.OnClickListener, DayClickListener {
    private OnPlanDateChooseListener listener;
    private DateWidgetCalendar calendar;
    private List<? extends ProductPlanDates> planDates;
    private String selectedDate;

    /**
     * Constructor of the dialog
     *
     * @param context The context of the dialog
     */
    public PlanDateDialog(Context context) {
        super(context);
    }

    /**
     * Set listener to listen the action when choose date
     *
     * @param listener The listener to listen the action
     */
    public final void setListener(OnPlanDateChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDayClick(CalendarDayView calendarDayView) {
        // refreshDays re-marks only an available cell, so the setSelected(true) below can be
        // undone for an unavailable one.
        calendar.selectDay(calendarDayView);
        calendarDayView.setSelected(true);
        calendar.refreshDays();
        // Recorded even when the cell ended up unmarked.
        selectedDate = calendarDayView.getPlanDate();
    }

    /**
     * Set the plan date list
     *
     * @param planDates The plan date list
     */
    public final void setPlanDates(List<? extends ProductPlanDates> planDates) {
        this.planDates = planDates;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (listener != null) {
                    // selectedDate is the last clicked date, else the first plan date set in
                    // onCreate, or null when the list was null or empty.
                    listener.onPlanDateChoose(selectedDate);
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_popup);
        setContentView(R.layout.layout_dialog_plan_date);

        calendar = (DateWidgetCalendar) findViewById(R.id.calendar);
        if (planDates != null && planDates.size() > 0) {
            // Set before init because init builds the cells, and each cell takes the listener when
            // created.
            calendar.setCalendarListener(this);

            // With no earlier choice the first plan date is used, so init opens on its month and
            // preselects it.
            if (StringUtils.isEmpty(selectedDate)) {
                selectedDate = planDates.get(0).getPlanDate();
            }

            calendar.init(planDates, selectedDate);
        }

        // Wired whether or not the calendar was initialized.
        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(this);
    }
}
