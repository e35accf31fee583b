/*
 * Caches a sort type row's text, icon and divider views, found once in SortTypeAdapter.getView and
 * kept as the row tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Sort type list item view holder
 */
public final class SortTypeViewHolder {
    TextView text;
    ImageView icon;
    View divider;
    @SuppressWarnings("unused")
    final SortTypeAdapter adapter;

    public SortTypeViewHolder(SortTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
