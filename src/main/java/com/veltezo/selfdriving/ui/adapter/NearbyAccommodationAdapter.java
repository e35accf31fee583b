/*
 * Shows nearby accommodation options as a single-choice list; each row has a description, a price
 * line and a selected or unselected icon. setAccommodations replaces the list and the value
 * formatted into every price line, then refreshes. Selection state lives on the entries
 * themselves: AccommodationClickListener changes it through the package-visible fields and calls
 * notifyDataSetChanged, so getView only reflects it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.nearby.NearbyAccomodationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 就近住宿适配器
 * */
public final class NearbyAccommodationAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Never null: it starts empty, and setAccommodations swaps a null argument for a new empty
     * list, so getCount and getItem need no null check.
     */
    List<NearbyAccomodationInfo> accommodations = new ArrayList<NearbyAccomodationInfo>();
    /**
     * Package-visible so the click listener can forward taps; while it is null, a tap only changes
     * the selection.
     */
    AdapterView.OnItemClickListener itemClickListener = null;
    /**
     * Set from the currentDay argument of setAccommodations and formatted into the price line of
     * each displayed-price row.
     */
    private int count;

    public NearbyAccommodationAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAccommodations(List<NearbyAccomodationInfo> accommodations, int currentDay) {
        this.accommodations = accommodations;
        if (null == this.accommodations) {
            this.accommodations = new ArrayList<NearbyAccomodationInfo>();
        }
        this.count = currentDay;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accommodations.size();
    }

    @Override
    public Object getItem(int position) {
        return accommodations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccommodationViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_near_by_accom, null);
            holder = new AccommodationViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.accommodation_item_name_view);
            holder.priceView = (TextView) convertView.findViewById(R.id.accommodation_item_price_view);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.accommodation_item_radio_image);
            // Attached once per inflated view; the listener reads the position from the view's
            // tag, so the same instance stays correct after recycling.
            convertView.setOnClickListener(new AccommodationClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (AccommodationViewHolder) convertView.getTag();
        }

        NearbyAccomodationInfo accommodation = accommodations.get(position);
        // Must be set on every bind, not only when the view is inflated, because a recycled view
        // now stands for a different position.
        convertView.setTag(R.id.tag_adapter_position, Integer.valueOf(position));
        if (accommodation.getIsSelect()) {
            holder.selectIcon.setImageResource(R.drawable.icon_accommodation_selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.icon_accommodation_normal);
        }
        holder.nameView.setText(accommodation.getDesc());

        StringBuffer price = new StringBuffer();
        // Entries flagged to display a price show the adult label followed by order_cost_amount
        // formatted with count; the others show the not-enough-stock text.
        if (accommodation.getIsDisplayPrice()) {
            price.append(context.getString(R.string.text_adult)).append(
                    context.getString(R.string.order_cost_amount, count));
        } else {
            price.append(context.getString(R.string.text_not_enough_stock));
        }
        holder.priceView.setText(price);
        return convertView;
    }

}
