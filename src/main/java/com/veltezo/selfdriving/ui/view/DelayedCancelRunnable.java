/*
 * Defers a search cancel: when run, it posts a SearchCancelRunnable on the search view to run 100
 * ms later.
 */
package com.veltezo.selfdriving.ui.view;

/**
 * Cancel search with delay
 */
final class DelayedCancelRunnable implements Runnable {

    final SearchView searchView;

    DelayedCancelRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        searchView.postDelayed(new SearchCancelRunnable(this), 100);
    }
}
