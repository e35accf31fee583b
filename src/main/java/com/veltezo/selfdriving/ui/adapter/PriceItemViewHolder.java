/*
 * Caches the left and right text views of one price line, so PriceItemAdapter can rebind recycled
 * rows.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

public final class PriceItemViewHolder {
    public TextView leftView;
    public TextView rightView;
    
    final PriceItemAdapter adapter;
    
    protected PriceItemViewHolder(PriceItemAdapter adapter) {
        this.adapter = adapter;
    }
}
