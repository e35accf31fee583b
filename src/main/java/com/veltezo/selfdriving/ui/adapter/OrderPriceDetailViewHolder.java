/*
 * Holds the title, total price and nested item list of one price-detail row; the constructor is
 * protected, which still lets OrderPriceDetailAdapter, in the same package, create it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

import com.veltezo.selfdriving.ui.customview.CustomerListView;

public final class OrderPriceDetailViewHolder {

    public TextView titleView;
    public TextView totalPriceView;
    public CustomerListView itemList;
    
    final OrderPriceDetailAdapter adapter;
    
    protected OrderPriceDetailViewHolder(OrderPriceDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
