/*
 * Receives the appointment plan date, or null when the request errors.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.order.PlanDateInfo;

public interface PlanDateListener {
    void onAppointmentPlanDateLoaded(PlanDateInfo planDate);
}
