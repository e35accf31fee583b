package com.veltezo.selfdriving.ui.view;

/**
 * Receives the results of a SearchView: start, keyword, id and poi searches, and cancel.
 */
public interface SearchViewListener {

    void onSearchStart(SearchView searchView);

    /**
     * A keyword search of the given resource type.
     */
    void onSearchDone(SearchView searchView, String keyword, int productType);

    /**
     * A search resolved to a classification id of the given product type.
     */
    void onSearchDone(SearchView searchView, int categoryId, int productType);

    void onPoiSearchDone(SearchView searchView, int classificationId, int productType, int searchType, String keyword);

    void onSearchCanceled(SearchView searchView);
}
