/*
 * Caches the title and the inner list view of a departure list row; DepartureListAdapter stores it
 * as the row tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ListView;
import android.widget.TextView;

/**
 * Holder Class of departure list layout
 */
public final class DepartureListViewHolder {
    TextView titleText;
    ListView listView;

    @SuppressWarnings("unused")
    final DepartureListAdapter adapter;

    public DepartureListViewHolder(DepartureListAdapter adapter) {
        this.adapter = adapter;
    }
}
