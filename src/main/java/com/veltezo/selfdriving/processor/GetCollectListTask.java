/*
 * Loads the favorite list for CollectProcessor. It delivers the parsed CollectListInfo through
 * onCollectListLoaded, or calls onCollectListLoadFailed after a transport or parse error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.collect.CollectListInfo;
import com.veltezo.selfdriving.model.entity.collect.GetCollectListInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Get favorite list task.
 */
final class GetCollectListTask extends
        BaseProcessorV2<CollectListener>.ProcessorTask<GetCollectListInputInfo, CollectListInfo> {

    final CollectProcessor processor;

    GetCollectListTask(CollectProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.GET_COLLECT_LIST;
    }

    @Override
    protected final void requestCallback(CollectListInfo data, boolean loadFromCache) {
        // This is also reached when the server reports failure with a code other than
        // not-logged-in, so this call alone does not mean success.
        processor.mListener.onCollectListLoaded(data);
    }

    @Override
    protected final void onError(HttpException error) {
        super.onError(error);
        processor.mListener.onCollectListLoadFailed();
    }
}
