package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Self driver search filter type list view component.
 *
 *
 */
public final class FilterTypeViewHolder {

    /**
     * Views of one filter-type row. The adapter rewrites position on each bind, and onClick reads
     * it back from the row's tag to find which row was tapped.
     */
    public FilterTypeViewHolder(FilterTypeAdapter adapter) {
        this.outerAdapter = adapter;
    }

    /**
     * List item position.
     */
    int position;
    
    /**
     * List item container.
     */
    View container;
    
    /**
     * Filter item title text.
     */
    TextView titleText;

    /**
     * Filter item icon image.
     */
    ImageView iconView;
    
    /**
     * Divider view.
     */
    View divider;

    /**
     * Mark view to tell the filter item has been selected.
     */
    View selectedMark;
    
    final FilterTypeAdapter outerAdapter;
}
