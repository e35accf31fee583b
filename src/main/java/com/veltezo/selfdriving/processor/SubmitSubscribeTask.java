/*
 * Sends a subscribe or unsubscribe request to ApiUrl.SUBMIT_SUBSCRIBE and echoes the stored itemId
 * and subscribe flag into every listener callback.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.subscribecities.SubmitSubscribeRequest;
import com.veltezo.selfdriving.net.error.HttpException;

public final class SubmitSubscribeTask extends BaseProcessorV2<SubmitSubscribeListener>.ProcessorTask<SubmitSubscribeRequest, Object>{
    /**
     * The item id from the processor, returned unchanged in each callback.
     */
    private int itemId;
    SubmitSubscribeProcessor processor;
    /**
     * Defaults to true; SubmitSubscribeProcessor overwrites it from the action before calling
     * execute.
     */
    boolean subscribe = true;
    public SubmitSubscribeTask(SubmitSubscribeProcessor processor, int itemId) {
        processor.super();
        this.processor = processor;
        this.itemId = itemId;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SUBMIT_SUBSCRIBE;
    }

    @Override
    protected void onError(HttpException ex) {
        super.onError(ex);
        processor.mListener.onSubmitFailed(ex, subscribe, itemId);
    }

    @Override
    protected void requestCallback(Object data, boolean fromCache) {
        if (mSuccess) {
            processor.mListener.onSubmitSuccess(data, subscribe, itemId);
        }else{
            // A server-side failure has no exception, so the listener gets null as ex here, unlike
            // on the onError path.
            processor.mListener.onSubmitFailed(null, subscribe, itemId);
        }
    }
}
