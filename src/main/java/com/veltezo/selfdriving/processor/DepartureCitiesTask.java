/*
 * Fetches ApiUrl.DEPARTURE_CITIES with no input (Void) and reports to DepartureCitiesListener,
 * forwarding the HttpException on failure and the parsed cities otherwise.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.city.DepartureCitiesData;
import com.veltezo.selfdriving.net.error.HttpException;

final class DepartureCitiesTask extends BaseProcessorV2<DepartureCitiesListener>.ProcessorTask<Void, DepartureCitiesData> {
    final DepartureCitiesProcessor mProcessor;

    DepartureCitiesTask(DepartureCitiesProcessor departureCitiesProcessor) {
        departureCitiesProcessor.super();
        mProcessor = departureCitiesProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.DEPARTURE_CITIES;
    }

    @Override
    protected void onError(HttpException httpException) {
        // Base handling runs before the listener sees the exception.
        super.onError(httpException);
        ((DepartureCitiesProcessor) mProcessor).mListener.onCityLoadFailed(httpException);
    }

    /**
     * needCache is ignored here; the response is passed on as is, even if null.
     */
    @Override
    protected void requestCallback(DepartureCitiesData response, boolean needCache) {
        ((DepartureCitiesProcessor) mProcessor).mListener.onCityLoaded((DepartureCitiesData) response);
    }
}
