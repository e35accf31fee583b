/*
 * Caches the eight text views of one HotelAdapter row, including the address and phone icons that
 * hide together with their text.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

public final class HotelViewHolder {

    final HotelAdapter adapter;

    TextView hotelNameView;

    TextView detailView;

    TextView startDateView;

    TextView endDateView;

    TextView addressView;

    TextView addressIconView;

    TextView telView;

    TextView telIconView;

    public HotelViewHolder(HotelAdapter adapter) {
        this.adapter = adapter;
    }
}
