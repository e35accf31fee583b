/*
 * Caches the six child views of one order row so getView finds them once per inflated row. It also
 * keeps the adapter that created it.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderViewHolder {
    final OrderListAdapter adapter;

    OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView productImage;
    TextView productName;
    TextView price;
    TextView date;
    TextView status;
    Button actionButton;
}
