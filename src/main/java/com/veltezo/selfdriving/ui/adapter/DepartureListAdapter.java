/*
 * Shows one row per departure plus a final remarks row; each row is a title above a
 * CustomerListView. The inner list's adapter is built anew on every getView: a
 * DepartureDetailAdapter for a departure row, and a RemarkAdapter over the whole remark list for
 * the last row. setData stores both lists without notifying. No row can be selected or clicked,
 * because isEnabled returns false.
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
import com.veltezo.selfdriving.ui.customview.CustomerListView;

import java.util.List;

/**
 * Departure Info Layout.
 * 
 */
public final class DepartureListAdapter extends BaseAdapter {
    private Context context = null;
    private List<DepartureInfo> departures; // 出发信息列表
    private List<String> remarks; // 接送机信息列表，预定备注列表

    public DepartureListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DepartureInfo> departures, List<String> ramarks) {
        this.departures = departures;
        this.remarks = ramarks;
    }

    @Override
    public int getCount() {
        // Adds one row for remarks: 2 departures give 3 rows, where positions 0 and 1 show
        // departures and position 2 shows the remarks. Null departures give 0 rows.
        return (departures == null ? 0 : departures.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports itself as disabled, so the outer list ignores taps on it.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartureListViewHolder holder;
        if (convertView == null) {
            holder = new DepartureListViewHolder(DepartureListAdapter.this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_departure_layout,
                    null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_departure_title);
            holder.listView = (CustomerListView) convertView
                    .findViewById(R.id.lv_departure_list_layout);

            convertView.setTag(holder);
        } else {
            holder = (DepartureListViewHolder) convertView.getTag();
        }
        // 出发列表加下拉框（出发点、去程车程详情、回程车程详情）
        if (departures != null && remarks != null) {
            // Positions below departures.size() are departures, and the single remaining position
            // is the remarks row. When either list is null nothing is bound here, so a recycled
            // row keeps its earlier content.
            if (position < departures.size()) {
                holder.titleText.setText(R.string.departure_info_title);
                DepartureDetailAdapter mDepartureDetailAdapter = new DepartureDetailAdapter(
                        context, departures.get(position));
                // A fresh adapter on each bind keeps the inner list in step with the departure at
                // this position, even on a recycled row.
                holder.listView.setAdapter(mDepartureDetailAdapter);
            } else {
                holder.titleText.setText(R.string.remarks);
                RemarkAdapter mRemarkAdapter = new RemarkAdapter(context, remarks);
                holder.listView.setAdapter(mRemarkAdapter);
            }
        }
        return convertView;
    }
}
