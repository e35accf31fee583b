/*
 * Fetches a product by ID for a SearchByIdProcessor and reports to its listener on both paths:
 * with the success flag and result on a reply, or with null data on an error.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.search.SearchByIdData;
import com.veltezo.selfdriving.model.entity.search.SearchByIdInputInfo;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * search by id task
 */
public final class SearchByIdTask extends BaseProcessorV2<SearchByIdListener>.ProcessorTask<SearchByIdInputInfo, SearchByIdData> {

    final SearchByIdProcessor mProcessor;

    /**
     * Constructor
     *
     * @param processor Processor reference.
     */
    public SearchByIdTask(SearchByIdProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SEARCH_BY_ID;
    }

    @Override
    protected void requestCallback(SearchByIdData result, boolean isCacheData) {
        mProcessor.mListener.onSearchByIdLoaded(mSuccess, result);
    }

    @Override
    protected void onError(HttpException error) {
        // Base error handling runs before the listener call; the listener then receives the
        // current mSuccess value and always a null result.
        super.onError(error);
        mProcessor.mListener.onSearchByIdLoaded(mSuccess, null);
    }
}
