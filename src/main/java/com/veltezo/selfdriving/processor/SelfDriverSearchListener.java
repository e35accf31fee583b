package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchResult;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Callback of search product list.
 */
public interface SelfDriverSearchListener {

    /**
     * Result callback of search product list.
     *
     * @param result search result object.
     */
    void onSearch(SelfDriverSearchResult result);

    /**
     * Called if error occurred in search request
     *
     * @param error error
     */
    void onSearchFailed(HttpException error);
}
