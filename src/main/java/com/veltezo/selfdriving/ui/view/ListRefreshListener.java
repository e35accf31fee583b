package com.veltezo.selfdriving.ui.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Host of a TNRefreshListView: binds its rows, hears item clicks, and loads pages.
 *
 * @param <T> the row data type
 */
public interface ListRefreshListener<T> {

    View getView(T item, int position, View convertView, ViewGroup parent);

    void onItemClick(T item);

    /**
     * Called after the list has stepped to the next page; read the page from getCurrentPage.
     */
    void onLoadMore();

    /**
     * Called after a pull has reset the list to its first page.
     */
    void onRefresh();
}
