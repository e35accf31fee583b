/*
 * Routes a submitted keyword: an all-digit keyword whose search type is not 6 starts a product
 * lookup by id without cache, and anything else goes to the view's search listener as a finished
 * search.
 */
package com.veltezo.selfdriving.ui.view;

import com.veltezo.selfdriving.model.entity.search.SearchByIdInputInfo;
import com.veltezo.selfdriving.processor.SearchByIdProcessor;
import com.veltezo.selfdriving.processor.SearchByIdTask;

import java.util.regex.Pattern;

/**
 * Runs a search: a numeric keyword is looked up as a product id unless the search type is 6
 */
final class SearchRunnable implements Runnable {
    final SearchView searchView;
    final String keyword;
    final int searchType;

    SearchRunnable(SearchView searchView, String keyword, int searchType) {
        this.searchView = searchView;
        this.keyword = keyword;
        this.searchType = searchType;
    }

    @Override
    public final void run() {
        // matches() needs the whole keyword to be digits, so "123" takes the id path while "12a"
        // and an empty keyword do not.
        if (Pattern.compile("[0-9]+").matcher(keyword).matches() && searchType != 6) {
            // The keyword is kept on the view before the lookup starts; on this path onSearchDone
            // is not called.
            searchView.keyword = keyword;
            SearchByIdProcessor processor = searchView.searchByIdProcessor;
            SearchByIdTask task = new SearchByIdTask(processor);
            SearchByIdInputInfo info = new SearchByIdInputInfo();
            info.setProductId(keyword);
            task.executeWithoutCache(info);
        } else if (searchView.searchListener != null) {
            searchView.searchListener.onSearchDone(searchView, keyword, searchType);
        }
    }
}
