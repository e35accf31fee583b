/*
 * Caches the name, price and selection-icon views of one accommodation row, so
 * NearbyAccommodationAdapter can rebind a recycled row without looking them up again.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AccommodationViewHolder {
    TextView nameView;
    TextView priceView;
    ImageView selectIcon;
    final NearbyAccommodationAdapter adapter;
    
    public AccommodationViewHolder(NearbyAccommodationAdapter adapter) {
        this.adapter = adapter;
    }
}
