/*
 * Caches a departure selection row's views, so that DepartureSelectAdapter can rebind them and
 * DepartureItemClickListener can read the remark field from the row's tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Departure Selection ListView's Item View Holder
 */
public final class DepartureViewHolder {
    TextView startTimeText;
    TextView startPlaceText;
    TextView returnPlaceText;
    TextView descText;
    TextView pickUpLabel;
    
    EditText remarkEdit;

    public ImageView selectIcon;
    
    @SuppressWarnings("unused")
    final DepartureSelectAdapter adapter;

    public DepartureViewHolder(DepartureSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
