/*
 * Requests ApiUrl.DESTINATION and hands the resulting ProductDestinationData list to
 * DestinationListener; errors get only base handling, so the listener hears nothing on failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.destination.DestinationInputInfo;
import com.veltezo.selfdriving.model.entity.destination.ProductDestinationData;
import com.veltezo.selfdriving.net.error.HttpException;

import java.util.List;

final class DestinationTask extends BaseProcessorV2<DestinationListener>.ProcessorTask<DestinationInputInfo,List<ProductDestinationData>> {

    final DestinationProcessor mProcessor;

    DestinationTask(DestinationProcessor destinationProcessor) {
        // The processor becomes the enclosing instance of the inner ProcessorTask.
        destinationProcessor.super();
        mProcessor = destinationProcessor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.DESTINATION;
    }

    @Override
    protected void onError(HttpException httpException) {
        super.onError(httpException);
    }

    /**
     * needCache is ignored and no null check is made on the list or the listener.
     */
    @Override
    protected void requestCallback(List<ProductDestinationData> dataList, boolean needCache) {
        ((DestinationProcessor)mProcessor).mListener.onDestinationsLoaded(dataList);
    }

}
