/*
 * Caches a destination group row's icon, name and arrow views for
 * DestinationExpandableAdapter.getGroupView, stored as the row tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView's Item Layout Holder
 */
final class DestinationGroupViewHolder {

    ImageView iconView;
    TextView nameText;
    ImageView arrowView;
    
    @SuppressWarnings("unused")
    final DestinationExpandableAdapter adapter;

    DestinationGroupViewHolder(DestinationExpandableAdapter adapter) {
        this.adapter = adapter;
    }

}
