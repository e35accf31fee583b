/*
 * Holds the title view and embedded list of one order-detail section; OrderDetailAdapter fills a
 * new one for each row and does not keep it as a tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

import com.veltezo.selfdriving.ui.customview.CustomerListView;

public final class OrderDetailViewHolder {
    TextView titleView;

    CustomerListView listView;

    final OrderDetailAdapter adapter;

    public OrderDetailViewHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

}
