/*
 * Posts LastMinuteSubscribeInputInfo to ApiUrl.LAST_MINUTE_SUBSCRIBE and reports to the owning
 * processor's listener along one of two paths: onError forwards the HttpException after the base
 * handling, and requestCallback passes only mSuccess, since the response type is Void.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.lastminutesubscribe.LastMinuteSubscribeInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

public final class LastMinuteSubscribeTask extends BaseProcessorV2<LastMinuteSubscribeListener>.ProcessorTask<LastMinuteSubscribeInputInfo, Void> {

    LastMinuteSubscribeProcessor processor;
    protected LastMinuteSubscribeTask(LastMinuteSubscribeProcessor processor) {
        // Binds this task to the given processor instance as the outer object of the inner
        // ProcessorTask.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.LAST_MINUTE_SUBSCRIBE;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
        processor.mListener.onLastMinuteSubscribeLoadedFailed(ex);
    }

    @Override
    protected void requestCallback(Void data, boolean fromCache) {
        processor.mListener.onLastMinuteSubscribeLoaded(mSuccess);
    }
}
