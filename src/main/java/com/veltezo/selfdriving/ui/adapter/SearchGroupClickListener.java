/*
 * Reports a tap on a group row to the adapter's OnPoiClickListener. It finds the poi from the
 * position stored in the row's SearchGroupHolder tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

/**
 * Group item click listener
 */
final class SearchGroupClickListener implements View.OnClickListener {

    final SearchKeywordAdapter outerAdapter;

    SearchGroupClickListener(SearchKeywordAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public final void onClick(View v) {
        SearchGroupHolder holder = (SearchGroupHolder) v.getTag();
        // getPoi returns null for an out-of-range position, so the listener can receive null.
        outerAdapter.listener.onPoiClick(outerAdapter.getPoi(holder.position));
    }
}
