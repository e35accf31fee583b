/*
 * Keeps the three row layouts and nine tag views of one tag grid, so ProductTagAdapter can rebind
 * a reused view without calling findViewById again.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of each tag list item
 */
public final class ProductTagViewHolder {

    final ProductTagAdapter outerAdapter;

    public TextView[] tagViews;
    public View[] rowViews;

    public ProductTagViewHolder(ProductTagAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }
}
