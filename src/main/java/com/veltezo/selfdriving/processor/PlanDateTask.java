/*
 * Requests ApiUrl.APPOINTMENT_PLAN_DATE and reports through the single onAppointmentPlanDateLoaded
 * callback, with null standing for an error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.GetPlanDateInputInfo;
import com.veltezo.selfdriving.model.entity.order.PlanDateInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class PlanDateTask extends BaseProcessorV2<PlanDateListener>.ProcessorTask<GetPlanDateInputInfo, PlanDateInfo> {

    final PlanDateProcessor mProcessor;

    PlanDateTask(PlanDateProcessor planDateProcessor) {
        planDateProcessor.super();
        mProcessor = planDateProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.APPOINTMENT_PLAN_DATE;
    }

    @Override
    protected void onError(HttpException httpException) {
        // The HttpException is not forwarded; after base handling the listener gets null.
        super.onError(httpException);
        ((PlanDateProcessor) mProcessor).mListener.onAppointmentPlanDateLoaded(null);
    }

    /**
     * No mSuccess check; the response, possibly null itself, is passed through, so null alone does
     * not prove an error.
     */
    @Override
    protected void requestCallback(PlanDateInfo planDate, boolean needCache) {
        ((PlanDateProcessor) mProcessor).mListener.onAppointmentPlanDateLoaded(planDate);
    }

}
