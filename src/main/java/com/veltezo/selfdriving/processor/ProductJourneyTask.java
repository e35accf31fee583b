/*
 * Requests the product journey endpoint for a JourneyProcessor and reports the result through its
 * listener's onProductJourneyLoaded, passing null when the request fails.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.journey.JourneyData;
import com.veltezo.selfdriving.model.entity.journey.JourneyInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

final class ProductJourneyTask extends BaseProcessorV2<ProductJourneyListener>.ProcessorTask<JourneyInputInfo, JourneyData> {
    ProductJourneyTask(JourneyProcessor processor) {
        // ProcessorTask is an inner class of BaseProcessorV2, so this qualified super call binds
        // the task to the given processor as its enclosing instance.
        processor.super();

        this.processor = processor;
    }

    private final  JourneyProcessor processor;
    
    @Override
    protected final void requestCallback(JourneyData data, boolean isCache) {

        JourneyData response = (JourneyData) data;

        processor.mListener.onProductJourneyLoaded(response);

    }

    @Override
    protected final void onError(HttpException exception) {
        super.onError(exception);

        processor.mListener.onProductJourneyLoaded(null);

    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.PRODUCT_JOURNEY;
    }
}
