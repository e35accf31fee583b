/*
 * Shows the basic order information as rows of title and content, putting each OrderDetailRow's
 * title in the left text view and its content in the right. OrderDetailAdapter passes the row list
 * in at construction, and nothing here replaces it afterwards. Recycled rows reuse the
 * OrderInfoViewHolder stored as the view's tag, so each bind only changes the two texts.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

import java.util.List;

/**
 * 就近游订单详情-订单信息适配器
 * */
public final class OrderInfoAdapter extends BaseAdapter {

    private Context context;
    private List<OrderDetailRow> rows;

    public OrderInfoAdapter(Context context, List<OrderDetailRow> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard, but with a null list getCount is 0, so no position reaches this.
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderInfoViewHolder mOrderInfovViewHolder;
        OrderDetailRow mOrderDetailRow = (OrderDetailRow) getItem(position);
        if (convertView == null) {
            mOrderInfovViewHolder = new OrderInfoViewHolder(this);
            // Uses its own row layout, but with the same left and right view ids as the contact
            // rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_info_item, null);
            mOrderInfovViewHolder.leftView = (TextView) convertView.findViewById(R.id.order_info_item_left);
            mOrderInfovViewHolder.rightView = (TextView) convertView.findViewById(R.id.order_info_item_right);
            convertView.setTag(mOrderInfovViewHolder);
        } else {
            mOrderInfovViewHolder = (OrderInfoViewHolder) convertView.getTag();
        }
        mOrderInfovViewHolder.leftView.setText(mOrderDetailRow.getTitle());
        mOrderInfovViewHolder.rightView.setText(mOrderDetailRow.getContent());

        return convertView;
    }

}
