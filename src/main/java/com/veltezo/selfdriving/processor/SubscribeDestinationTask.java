/*
 * Requests ApiUrl.SUBSCRIBE_DESTINATION and hands the response to the
 * SubscribeDestinationProcessor's listener; transport errors go to onLoadFailed after the base
 * task's error handling.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.subscribecities.SubscribeDestinationRequest;
import com.veltezo.selfdriving.model.entity.subscribecities.SubscribeDestinationResponse;
import com.veltezo.selfdriving.net.error.HttpException;

public final class SubscribeDestinationTask extends BaseProcessorV2<SubscribeDestinationListener>.ProcessorTask<SubscribeDestinationRequest, SubscribeDestinationResponse>{

    SubscribeDestinationProcessor processor;
    protected SubscribeDestinationTask(SubscribeDestinationProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SUBSCRIBE_DESTINATION;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
        processor.mListener.onLoadFailed(ex);
    }

    @Override
    protected void requestCallback(SubscribeDestinationResponse data, boolean fromCache) {
        // onLoadSuccess is called without checking mSuccess, so the listener receives the data as
        // delivered, including a null body, and must inspect it itself.
        processor.mListener.onLoadSuccess(data);
    }
}
