package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.search.SearchResult;
import com.veltezo.selfdriving.net.error.HttpException;

/**
 * Callback of search product list.
 */
public interface SearchListener {

    /**
     * Result callback of search product list
     *
     * @param result Search result object.
     */
    void onSearch(SearchResult result);

    /**
     * Called if error occurred in search request
     *
     * @param error error
     */
    void onSearchFailed(HttpException error);
}
