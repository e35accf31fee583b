/*
 * Sends GPSInputInfo to ApiUrl.CURRENT_CITY and reports through CurrentCityListener: failures pass
 * the original HttpException on, successes pass the parsed city.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.CurrentCityData;
import com.veltezo.selfdriving.model.GPSInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class CurrentCityTask extends BaseProcessorV2<CurrentCityListener>.ProcessorTask<GPSInputInfo, CurrentCityData> {

    final CurrentCityProcessor mProcessor;

    CurrentCityTask(CurrentCityProcessor currentCityProcessor) {
        currentCityProcessor.super();
        mProcessor = currentCityProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.CURRENT_CITY;
    }

    @Override
    protected void onError(HttpException httpException) {
        // Base error handling runs first; the same exception object is then given to the listener.
        super.onError(httpException);
        ((CurrentCityProcessor) mProcessor).mListener.onCurrentCityLoadFailed(httpException);
    }

    /**
     * No mSuccess or null check, so a null city can reach onCurrentCityLoaded.
     */
    @Override
    protected void requestCallback(CurrentCityData response, boolean needCache) {
        ((CurrentCityProcessor) mProcessor).mListener.onCurrentCityLoaded((CurrentCityData) response);
    }

}
