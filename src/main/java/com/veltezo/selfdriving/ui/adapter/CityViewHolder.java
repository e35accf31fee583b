package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * City grid view item view holder.
 *
 * 
 */
public final class CityViewHolder {

    /**
     * Keeps one grid cell's child views and is stored as the cell's tag, so recycled cells skip
     * the view lookups.
     */
    public CityViewHolder(CityGridAdapter adapter) {
        outerAdapter = adapter;
    }

    /**
     * City name text view.
     */
    public TextView nameText;
    
    /**
     * Bottom divider.
     */
    public View bottomDivider;

    /**
     * Right divider.
     */
    public View rightDivider;
    
    final CityGridAdapter outerAdapter;

}
