/*
 * Runs a product-list search for a SearchProcessor, forwarding results, whether from cache or
 * network, to onSearch and any HTTP error to onSearchFailed on the same listener.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.constant.ApiUrl;
import com.veltezo.selfdriving.model.entity.search.SearchInputInfo;
import com.veltezo.selfdriving.model.entity.search.SearchResult;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Search task.
 */
final class SearchTask extends BaseProcessorV2<SearchListener>.ProcessorTask<SearchInputInfo, SearchResult> {

    final SearchProcessor mProcessor;

    /**
     * Constructor
     *
     * @param processor Processor reference.
     */
    public SearchTask(SearchProcessor processor) {
        processor.super();
        mProcessor = processor;
    }

    @Override
    protected ApiUrl getRequestUrl() {
        return ApiUrl.SEARCH;
    }

    @Override
    protected void requestCallback(SearchResult result, boolean isCacheData) {
        // isCacheData is ignored, so a cached reply and a fresh one reach the listener the same
        // way.
        mProcessor.mListener.onSearch(result);
    }

    @Override
    protected void onError(HttpException error) {
        super.onError(error);
        mProcessor.mListener.onSearchFailed(error);
    }
}
