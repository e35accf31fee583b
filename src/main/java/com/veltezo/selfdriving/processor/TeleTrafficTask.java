/*
 * Requests ApiUrl.TELE_TRAFFIC with no input (Void) and answers through onTrafficLoaded: the
 * response data on a callback, or null after an HttpException, so listeners treat null as failure.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.activity.TeleTrafficData;
import com.veltezo.selfdriving.net.error.HttpException;

public final class TeleTrafficTask extends BaseProcessorV2<TeleTrafficListener>.ProcessorTask<Void, TeleTrafficData>{

    TeleTrafficProcessor processor;
    /**
     * The constructor is public; TeleTrafficProcessor defines no method that creates this task.
     */
    public TeleTrafficTask(TeleTrafficProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.TELE_TRAFFIC;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
        processor.mListener.onTrafficLoaded(null);
    }

    @Override
    protected void requestCallback(TeleTrafficData data, boolean fromCache) {
        processor.mListener.onTrafficLoaded(data);
    }
}
