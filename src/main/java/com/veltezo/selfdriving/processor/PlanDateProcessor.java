/*
 * Fetches the appointment plan date through a new PlanDateTask on each call, using
 * executeWithoutCache, and reports to the constructor's listener.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.GetPlanDateInputInfo;

/**
 * 获取预约计划日期
 */
public final class PlanDateProcessor extends BaseProcessorV2<PlanDateListener> {

    public PlanDateProcessor(Context context, PlanDateListener listener) {
        super(context);
        // Must be non-null: PlanDateTask calls it unguarded.
        mListener = listener;
    }

    public final void loadAppointmentPlanDate(GetPlanDateInputInfo inputInfo) {
        PlanDateTask task;
        task = new PlanDateTask(this);
        task.executeWithoutCache(inputInfo);
    }

}
