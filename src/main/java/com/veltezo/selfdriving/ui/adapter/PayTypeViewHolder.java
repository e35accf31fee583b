/*
 * Caches the icon, title and description views of one PayTypeAdapter row; it is kept in the row
 * tag for reuse.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder class for PayTypeAdapter
 */
public final class PayTypeViewHolder {

    final PayTypeAdapter adapter;

    ImageView iconView;

    TextView titleView;

    TextView descriptionView;

    public PayTypeViewHolder(PayTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
