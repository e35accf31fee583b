/*
 * Keeps the icon, divider, name and count views of one child row.
 * SearchKeywordAdapter.getChildView creates it with the byte-marker constructor and stores it as
 * the row's tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of poi detail item(child item)
 */
final class SearchChildHolder {

    final SearchKeywordAdapter outerAdapter;

    public ImageView icon;
    public View divider;
    public TextView nameText;
    public TextView countText;

    private SearchChildHolder(SearchKeywordAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    SearchChildHolder(SearchKeywordAdapter outerAdapter, byte marker) {
        this(outerAdapter);
    }
}
