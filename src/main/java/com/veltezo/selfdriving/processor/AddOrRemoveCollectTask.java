/*
 * Sends one add-or-remove favorite request for CollectProcessor and reports only the server's
 * success flag and message to its listener, never the Object response body.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.collect.AddOrRemoveCollectInputInfo;

/**
 * Add/cancel one produce to favorite task.
 */
final class AddOrRemoveCollectTask extends
        BaseProcessorV2<CollectListener>.ProcessorTask<AddOrRemoveCollectInputInfo, Object> {

    final CollectProcessor processor;

    AddOrRemoveCollectTask(CollectProcessor processor) {
        // ProcessorTask is an inner class, so this call binds the processor as its enclosing
        // instance.
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.ADD_OR_REMOVE_COLLECT;
    }

    @Override
    protected final void requestCallback(Object data, boolean loadFromCache) {
        processor.mListener.onAddOrRemoveCollect(mSuccess, mErrorMsg);
    }
}
