package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Filter item list view component.
 *
 */
public final class FilterItemViewHolder {

    /**
     * Views of one filter-item row. The position is rewritten on each bind and read by the
     * adapter's click handler.
     */
    public FilterItemViewHolder(FilterItemAdapter adapter) {
        this.outerAdapter = adapter;
    }

    /**
     * Filter item position
     */
    public int position;

    /**
     * Filter item title text
     */
    public TextView nameText;
    
    /**
     * Filter checked icon
     */
    public ImageView checkIcon;
    
    final FilterItemAdapter outerAdapter;
}
