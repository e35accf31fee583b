package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchInputInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchResult;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Search task.
 */
final class SelfDriverSearchTask extends BaseProcessorV2<SelfDriverSearchListener>.ProcessorTask<SelfDriverSearchInputInfo, SelfDriverSearchResult> {

    final SelfDriverSearchProcessor mProcessor;

    /**
     * Constructor
     *
     * @param processor Processor reference.
     */
    public SelfDriverSearchTask(SelfDriverSearchProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    /**
     * get request url.
     */
    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SELF_DRIVER_SEARCH;
    }

    /**
     * callback of loading self driving search result.
     */
    @Override
    protected void requestCallback(SelfDriverSearchResult result, boolean isCacheData) {
        // Cached and network results are delivered alike. isCacheData is ignored.
        mProcessor.mListener.onSearch(result);
    }

    /**
     * callback of loading self driving search result failed.
     */
    @Override
    protected void onError(HttpException error) {
        // Base handling runs before the listener is told of the failure.
        super.onError(error);
        mProcessor.mListener.onSearchFailed(error);
    }
}
