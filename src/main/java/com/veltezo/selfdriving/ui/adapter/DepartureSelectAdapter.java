/*
 * Lets the user choose one departure from a list of NearbyOrderDepartureInfo; each row shows start
 * time, start place, return place, a description and a selected or unselected icon. The selection
 * lives in each item's isSelect flag. DepartureItemClickListener changes it, reading the
 * departures list and writing remark directly through the package-private fields. When pickUpInfo
 * allows pick-up, rows also show a pick-up label and a remark field whose hint is the pick-up
 * remark. Callers read the chosen item with getDeparture and the typed remark with getRemark.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderDepartureInfo;
import com.veltezo.selfdriving.model.entity.onlinebook.FlightPickUpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter of Select Departures
 */
public final class DepartureSelectAdapter extends BaseAdapter {
    // List of Departures
    List<NearbyOrderDepartureInfo> departures = new ArrayList<NearbyOrderDepartureInfo>();
    // LayoutInflater
    LayoutInflater inflater;
    // Context
    Context context;
    // 如果可以接机（送机），则有该对象; 否则该对象为空
    FlightPickUpInfo pickUpInfo;
    // 接送机：填写的接送机航班备注
    String remark;

    public DepartureSelectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public NearbyOrderDepartureInfo getDeparture(int position) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return departures.get(position);
    }
    public String getRemark(){
        // Null until a row has been clicked; after that it holds the remark text of the most
        // recently clicked row, as read at click time.
        return remark;
    }

    public void setDepartures(List<NearbyOrderDepartureInfo> departures, FlightPickUpInfo pickUpInfo) {
        this.departures = departures;
        this.pickUpInfo = pickUpInfo;
        // A null list becomes an empty one, so getCount and getView never see null.
        if (this.departures == null) {
            this.departures = new ArrayList<NearbyOrderDepartureInfo>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.departures.size();
    }

    @Override
    public Object getItem(int position) {
        return getDeparture(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartureViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_departure_item, null);
            holder = new DepartureViewHolder(DepartureSelectAdapter.this);

            holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_departure_item_start_time);
            holder.startPlaceText = (TextView) convertView.findViewById(R.id.tv_departure_item_start_place);
            holder.returnPlaceText = (TextView) convertView.findViewById(R.id.tv_departure_item_return_place);
            holder.descText = (TextView) convertView.findViewById(R.id.tv_departure_item_desc);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_order_departure_item_select);
            holder.pickUpLabel = (TextView) convertView.findViewById(R.id.tv_departure_item_pickup_label);
            holder.remarkEdit = (EditText) convertView.findViewById(R.id.et_departure_item_remark);
            // Each inflated row gets one listener, which finds the row's position through the
            // keyed tag set on every bind.
            convertView.setOnClickListener(new DepartureItemClickListener(DepartureSelectAdapter.this));

            // Pick-up visibility and hint are set only when a row is inflated, so a recycled row
            // keeps what it got from the pickUpInfo current at its inflation.
            if (pickUpInfo != null && pickUpInfo.getCanPickUp()) {
                holder.pickUpLabel.setVisibility(View.VISIBLE);
                holder.remarkEdit.setVisibility(View.VISIBLE);
                holder.remarkEdit.setHint(pickUpInfo.getPickUpRemark());
            } else {
                holder.remarkEdit.setVisibility(View.GONE);
                holder.pickUpLabel.setVisibility(View.GONE);
            }

            // The plain tag holds the holder, while the position goes into a tag keyed by an id,
            // so neither overwrites the other.
            convertView.setTag(holder);
        } else {
            holder = (DepartureViewHolder) convertView.getTag();
        }
        // 设置tag
        convertView.setTag(R.id.tag_departure_item_position, position);

        NearbyOrderDepartureInfo info = departures.get(position);

        holder.descText.setText(info.getDesc());
        holder.startPlaceText.setText(info.getStartPlace());
        holder.startTimeText.setText(info.getStartTime());
        holder.returnPlaceText.setText(info.getReturnPlace());
        // The icon follows the item's isSelect flag; the click listener leaves that flag true on
        // the clicked item only.
        if (info.getIsSelect()) {
            holder.selectIcon.setBackgroundResource(R.drawable.order_departure_selected_icon);
        } else {
            holder.selectIcon.setBackgroundResource(R.drawable.order_departure_unselected_icon);
        }
        return convertView;
    }
}
