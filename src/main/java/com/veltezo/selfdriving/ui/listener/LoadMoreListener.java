package com.veltezo.selfdriving.ui.listener;

/**
 * Asked to load the next page when a list has scrolled to its end.
 */
public interface LoadMoreListener {

    void onLoadMore();
}
