/*
 * Shows groups of price details; each row has a group title, the group's total price and a nested
 * list of its line items. Each bind creates a new PriceItemAdapter for that group's items, so the
 * nested list matches the current row even when the outer view is recycled.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.nearby.OrderPriceDetail;
import com.veltezo.selfdriving.ui.customview.CustomerListView;

import java.util.List;

/**
 * 订单价格明细适配器
 * */
public final class OrderPriceDetailAdapter extends BaseAdapter {

    private Context context;
    private List<OrderPriceDetail> priceDetails;

    public OrderPriceDetailAdapter(Context context, List<OrderPriceDetail> priceDetails) {
        this.context = context;
        this.priceDetails = priceDetails;
    }

    @Override
    public int getCount() {
        return priceDetails == null ? 0 : priceDetails.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the OrderPriceDetail; getView reads the list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderPriceDetailViewHolder holder;
        // Read before any inflation; the list view only asks for positions below getCount, which
        // is 0 for a null list.
        OrderPriceDetail mOrderPriceDetail = priceDetails.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_price_detail, null);
            holder = new OrderPriceDetailViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.order_price_detail_title_view);
            holder.totalPriceView = (TextView) convertView.findViewById(R.id.order_price_detail_total_price);
            holder.itemList = (CustomerListView) convertView.findViewById(R.id.order_price_detail_type_list);
            convertView.setTag(holder);
        } else {
            holder = (OrderPriceDetailViewHolder) convertView.getTag();
        }
        holder.titleView.setText(mOrderPriceDetail.getTitleName());
        holder.totalPriceView.setText(mOrderPriceDetail.getTotalPrice());
        // A new adapter on every bind replaces whatever the recycled row's nested list showed
        // before.
        holder.itemList.setAdapter(new PriceItemAdapter(context, mOrderPriceDetail.getItem()));
        return convertView;
    }

}
