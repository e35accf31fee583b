/*
 * Shows one booked hotel per row: the name, a detail line, the stay dates, and an optional address
 * and phone. The detail line is the hotel type followed by a formatted summary of rooms, nights
 * and breakfast. The address and the phone are each hidden together with their icon when empty.
 * Row views are cached in a HotelViewHolder stored in the row tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.orderdetail.Hotel;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public final class HotelAdapter extends BaseAdapter {
    private List<Hotel> hotels;
    private Context     context;

    public HotelAdapter(Context context, List<Hotel> list) {
        this.context = context;
        this.hotels = list;
    }

    @Override
    public final int getCount() {
        return this.hotels == null ? 0 : this.hotels.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.hotels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        HotelViewHolder holder;
        Hotel hotel = (Hotel) getItem(position);
        if (convertView == null) {
            holder = new HotelViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_hotel_book, null);
            holder.hotelNameView = (TextView) convertView.findViewById(R.id.tv_hotel_name);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_hotel_detail);
            holder.startDateView = (TextView) convertView.findViewById(R.id.tv_hotel_start_date);
            holder.endDateView = (TextView) convertView.findViewById(R.id.tv_hotel_end_date);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_hotel_address);
            holder.addressIconView = (TextView) convertView.findViewById(R.id.tv_address_icon);
            holder.telView = (TextView) convertView.findViewById(R.id.tv_hotel_tel);
            holder.telIconView = (TextView) convertView.findViewById(R.id.tv_tel_icon);
            convertView.setTag(holder);
        } else {
            holder = (HotelViewHolder) convertView.getTag();
        }

        holder.hotelNameView.setText(hotel.getHotelName());

        // The pattern resource is filled with room count, night count and breakfast, in that
        // order, and is appended directly after the type with no separator. The type must be
        // non-null for StringBuilder.
        StringBuilder detailText = new StringBuilder(hotel.getHotelType());
        detailText.append(this.context.getString(R.string.hotel_order_detail_pattern, hotel.getRoomNum(), hotel.getNightNum(), hotel.getBreakfast()));
        holder.detailView.setText(detailText.toString());

        holder.startDateView.setText(hotel.getStartDate());
        holder.endDateView.setText(hotel.getEndDate());
        // Both branches set the visibility of the text and its icon, because a recycled row may
        // still carry the shown or hidden state of the hotel it displayed before.
        if (StringUtils.isEmpty(hotel.getAddress())) {
            holder.addressView.setVisibility(View.GONE);
            holder.addressIconView.setVisibility(View.GONE);
        } else {
            holder.addressView.setVisibility(View.VISIBLE);
            holder.addressView.setText(hotel.getAddress());
            holder.addressIconView.setVisibility(View.VISIBLE);
        }

        // The phone follows the address rule: when it is empty, both the number and its icon are
        // hidden.
        if (StringUtils.isEmpty(hotel.getTel())) {
            holder.telView.setVisibility(View.GONE);
            holder.telIconView.setVisibility(View.GONE);
        } else {
            holder.telView.setVisibility(View.VISIBLE);
            holder.telView.setText(hotel.getTel());
            holder.telIconView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
