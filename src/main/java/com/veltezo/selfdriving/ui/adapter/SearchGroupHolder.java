/*
 * Keeps a group row's views and the group position it was last bound to. It is stored as the row's
 * tag and read by SearchGroupClickListener.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of suggestive list item(group item)
 */
final class SearchGroupHolder {

    final SearchKeywordAdapter outerAdapter;

    /**
     * Updated on every bind, so a reused row reports its current group.
     */
    int position;
    public View divider;
    public TextView nameText;
    public TextView countText;

    private SearchGroupHolder(SearchKeywordAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    SearchGroupHolder(SearchKeywordAdapter outerAdapter, byte marker) {
        this(outerAdapter);
    }
}
