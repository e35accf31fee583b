/*
 * Lists a single departure as three fixed title/value rows: start time, start location and return
 * location, in that order. DepartureListAdapter builds one of these for each departure row and
 * sets it on that row's inner list. Rows are cached in a DepartureDetailViewHolder stored as the
 * view tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.departure.DepartureInfo;

/**
 * 出发详情列表适配器
 * 
 */
public final class DepartureDetailAdapter extends BaseAdapter {

    private Context context;
    private DepartureInfo departure;

    public DepartureDetailAdapter(Context context, DepartureInfo departure) {
        this.context = context;
        this.departure = departure;
    }

    @Override
    public int getCount() {
        // There are three rows whenever a departure was given and none for null; the switch in
        // getView covers exactly positions 0 to 2.
        return departure == null ? 0 : 3;
    }

    @Override
    public Object getItem(int postion) {
        // Returns the position itself, boxed as an Integer, rather than any departure data.
        return postion;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartureDetailViewHolder holder;
        if (convertView == null) {
            holder = new DepartureDetailViewHolder(DepartureDetailAdapter.this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_departure_detail_item,
                    null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_departure_detail_title);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_departure_detail_value);

            convertView.setTag(holder);
        } else {
            holder = (DepartureDetailViewHolder) convertView.getTag();
        }
        if (departure != null) {
            // Each case overwrites both the title and the value, so a recycled row at positions 0
            // to 2 keeps no stale text.
            switch(position) {
                case 0:
                    holder.titleText.setText(context.getResources().getString(R.string.departure_detail_time));
                    holder.valueText.setText(departure.getStartTime());
                    break;
                case 1:
                    holder.titleText.setText(context.getResources().getString(
                            R.string.departure_detail_start_location));
                    holder.valueText.setText(departure.getStartPos());
                    break;
                case 2:
                    holder.titleText.setText(context.getResources().getString(
                            R.string.departure_detail_return_location));
                    holder.valueText.setText(departure.getReturnPos());
                    break;
            }
        }

        return convertView;
    }
}
