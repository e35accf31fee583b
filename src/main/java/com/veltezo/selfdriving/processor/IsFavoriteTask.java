/*
 * Reports the server's success flag to CollectProcessor's listener as the answer to whether a line
 * is a favorite.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.collect.IsFavoriteInputInfo;

/**
 * Check favorite state task.
 */
final class IsFavoriteTask extends
        BaseProcessorV2<CollectListener>.ProcessorTask<IsFavoriteInputInfo, Object> {

    final CollectProcessor processor;

    IsFavoriteTask(CollectProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.IS_FAVORITE;
    }

    /**
     * Left empty so a not-logged-in reply neither opens the login page nor clears the login state.
     * onPostExecute then returns, so isFavorite is not called.
     */
    @Override
    protected final void onNotLogin() {
    }

    @Override
    protected final void requestCallback(Object data, boolean loadFromCache) {
        processor.mListener.isFavorite(mSuccess);
    }
}
