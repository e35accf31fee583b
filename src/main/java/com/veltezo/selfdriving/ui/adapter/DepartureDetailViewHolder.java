/*
 * Keeps a departure detail row's title and value views, found once in
 * DepartureDetailAdapter.getView and stored as the row tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * 出发详情列表优化
 * 
 */
final class DepartureDetailViewHolder {

    TextView titleText;
    TextView valueText;

    @SuppressWarnings("unused")
    final DepartureDetailAdapter adapter;

    DepartureDetailViewHolder(DepartureDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
