/*
 * Moves focus to the search view's search field when run, reading the field at run time rather
 * than at construction.
 */
package com.veltezo.selfdriving.ui.view;

/**
 * Requests focus for the search field
 */
final class SearchFocusRunnable implements Runnable {

    final SearchView searchView;

    SearchFocusRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        searchView.searchField.requestFocus();
    }
}
