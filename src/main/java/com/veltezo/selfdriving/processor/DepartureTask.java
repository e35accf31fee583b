/*
 * Requests ApiUrl.DEPARTURE for a DepartureProcessor and passes the result to its listener; its
 * public constructor lets outside callers build and run it.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.departure.DepartureData;
import com.veltezo.selfdriving.model.entity.departure.DepartureInputInfo;

public final class DepartureTask extends BaseProcessorV2<DepartureListener>.ProcessorTask<DepartureInputInfo,DepartureData> {

    final DepartureProcessor mProcessor;

    public DepartureTask(DepartureProcessor departureProcessor) {
        departureProcessor.super();
        mProcessor = departureProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.DEPARTURE;
    }

    @Override
    protected void requestCallback(DepartureData response, boolean needCache) {
		// No onError override, so failures get only base handling and the listener is not told.
		mProcessor.mListener.onDepartureLoad((DepartureData)response);
	}

}
