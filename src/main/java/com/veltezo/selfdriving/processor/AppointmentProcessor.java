/*
 * Submits an appointment through a new AppointmentTask on each call, reporting to the listener
 * given at construction.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.order.AppointmentInputInfo;

/**
 * 提交预订
 */
public final class AppointmentProcessor extends BaseProcessorV2<AppointmentListener> {

    public AppointmentProcessor(Context context, AppointmentListener listener) {
        super(context);
        mListener = listener;
    }

    public final void loadAppointment(AppointmentInputInfo inputInfo) {
        AppointmentTask task;
        task = new AppointmentTask(this);
        // Runs through executeWithoutCache, as the plan-date, push-tag and bank-card loads also
        // do.
        task.executeWithoutCache(inputInfo);
    }

}
