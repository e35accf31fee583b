package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.search.SearchByIdData;

/**
 * callback of search by id
 */
public interface SearchByIdListener {

    /**
     * result callback of search by id
     *
     * @param isSuccess is success
     * @param searchResult search result
     */
    void onSearchByIdLoaded(boolean isSuccess, SearchByIdData searchResult);
}
