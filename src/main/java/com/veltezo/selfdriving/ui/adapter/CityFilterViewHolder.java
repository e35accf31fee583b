package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Self driver search city list view component.
 * 
 * 
 */
public final class CityFilterViewHolder {

    /**
     * Name, count and check icon views of one city row, stored as the row's tag for reuse.
     */
    public CityFilterViewHolder(CityFilterAdapter adapter) {
        this.outerAdapter = adapter;
    }

    /**
     * City name text view.
     */
    public TextView nameView;
    
    /**
     * City amount text view.
     */
    public TextView countView;
    
    /**
     * City check icon view.
     */
    public ImageView checkIcon;
    
    final CityFilterAdapter outerAdapter;
}
