/*
 * Caches the left title view and right content view of one order info row for OrderInfoAdapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

public final class OrderInfoViewHolder {
    TextView leftView;
    TextView rightView;
    
    final OrderInfoAdapter adapter;
    
    public OrderInfoViewHolder(OrderInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
