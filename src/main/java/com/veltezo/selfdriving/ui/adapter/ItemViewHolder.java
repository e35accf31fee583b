/*
 * Holds a list row's text, icon and divider views, together with the CategoryTypeAdapter passed to
 * its constructor.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List item view holder
 *
 */
public final class ItemViewHolder {
    TextView text;
    ImageView icon;
    View divider;
    @SuppressWarnings("unused")
    final CategoryTypeAdapter adapter;

    public ItemViewHolder(CategoryTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
