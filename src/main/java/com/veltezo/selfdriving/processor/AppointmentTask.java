/*
 * Sends an appointment request to ApiUrl.APPOINTMENT for an AppointmentProcessor. Only a success
 * flag and a message reach its listener, and the response body is ignored.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.order.AppointmentInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * 预约重度依赖服务接口
 *
 */
final class AppointmentTask extends BaseProcessorV2<AppointmentListener>.ProcessorTask<AppointmentInputInfo, Object> {
    /**
     * 重度依赖服务processor
     */
    final AppointmentProcessor processor;

    /**
     * 构造方法
     */
    AppointmentTask(final AppointmentProcessor processor) {
        // The processor is the enclosing instance that the inner ProcessorTask class needs.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.APPOINTMENT;
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        // On the error path the listener always gets false, with whatever mErrorMsg holds after
        // the base handling.
        processor.mListener.onAppointmentLoaded(false, mErrorMsg);
    }

    @Override
    protected final void requestCallback(Object result, boolean fromCache) {
        processor.mListener.onAppointmentLoaded(mSuccess, mErrorMsg);
    }
}
