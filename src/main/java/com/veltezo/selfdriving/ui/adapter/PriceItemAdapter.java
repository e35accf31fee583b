/*
 * Shows the line items of one price group as two-column rows, taking the left and right content
 * from each Item. OrderPriceDetailAdapter creates one for each group on every bind, passing that
 * group's item list; a null list yields zero rows.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.nearby.Item;

import java.util.List;

/**
 * 就近游价格明细条目适配器
 * */
public final class PriceItemAdapter extends BaseAdapter {

    private Context context;
    private List<Item> items;

    public PriceItemAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the Item; getView reads the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceItemViewHolder holder;
        Item item = items.get(position);
        if (convertView == null) {
            // A row is inflated once, then rebound through the PriceItemViewHolder stored as its
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_price_item, null);
            holder = new PriceItemViewHolder(this);
            holder.leftView = (TextView) convertView.findViewById(R.id.order_price_item_left);
            holder.rightView = (TextView) convertView.findViewById(R.id.order_price_item_right);
            convertView.setTag(holder);
        } else {
            holder = (PriceItemViewHolder) convertView.getTag();
        }
        holder.leftView.setText(item.getLeftContent());
        holder.rightView.setText(item.getRightContent());

        return convertView;
    }

}
