package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * List item view holder
 *
 */
public final class ItemViewHolder {
    /**
     * Views of one inflated list row, kept in the row's tag so a recycled row skips findViewById.
     */
    TextView text;
    ImageView icon;
    View divider;
    @SuppressWarnings("unused")
    final ItemAdapter2 adapter;

    public ItemViewHolder(ItemAdapter2 adapter) {
        this.adapter = adapter;
    }
}
