/*
 * Fetches hot search keywords from HOT_SEARCH and hands them to the processor's listener when one
 * is set, whether they came from the cache or fresh. Errors are left to the inherited onError.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.search.HotSearchRequest;
import com.veltezo.selfdriving.model.entity.search.HotSearchResponseData;

/**
 * 热门搜索服务任务
 */
public final class HotSearchTask extends BaseProcessorV2<HotSearchListener>
        .ProcessorTask<HotSearchRequest, HotSearchResponseData> {

    HotSearchProcessor processor;

    protected HotSearchTask(HotSearchProcessor processor) {
        processor.super();
        this.processor = processor;
    }

    @Override
    protected final ApiUrl getRequestUrl() {
        return ApiUrl.HOT_SEARCH;
    }

    @Override
    protected final void requestCallback(HotSearchResponseData data, boolean fromCache) {
        // No call is made when the listener is null.
        if (processor.mListener != null) {
            processor.mListener.onHotSearchLoaded(data);
        }
    }
}
