/*
 * Shows insurance offers as rows with a title, caption, validity, unit price with count, a
 * checkbox and an expandable detail panel. Each row is built once with a cached
 * InsuranceViewHolder and two listeners. InsuranceExpandListener toggles the detail panel, which
 * it finds through the arrow's tag. InsuranceSelectListener flips the item's selected flag, found
 * through the check icon's position tag, and refreshes the list. The selected state lives in the
 * items themselves, not in the adapter.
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
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderInsuranceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险列表适配器
 */
public class InsuranceAdapter extends BaseAdapter {

    Context context;

    /**
     * Kept non-null: setItems swaps a null list for an empty one, so getCount, getView and
     * InsuranceSelectListener index it directly.
     */
    List<NearbyOrderInsuranceInfo> items = new ArrayList<NearbyOrderInsuranceInfo>();

    LayoutInflater inflater;

    /**
     * Read by InsuranceSelectListener after each toggle.
     */
    AdapterView.OnItemClickListener itemClickListener = null;

    /**
     * Decides which control each row shows: the check icon when true, the expand arrow when false.
     */
    private boolean inSelectMode = false;
    /**
     * 构造函数
     */
    public InsuranceAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    /**
     * 获取指定保险信息
     */
    public NearbyOrderInsuranceInfo getInsuranceAt(int position) {
        // Does no range check; callers pass positions below getCount.
        return items.get(position);
    }

    /**
     * 设置列表项点击监听器
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItems(List<NearbyOrderInsuranceInfo> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<NearbyOrderInsuranceInfo>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getInsuranceAt(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View view = arg1;
        InsuranceViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_insurance_list, null);
            viewHolder = new InsuranceViewHolder(this);
            viewHolder.validTimeView = (TextView) view.findViewById(R.id.tv_insurance_valid_time);
            viewHolder.captionView = (TextView) view.findViewById(R.id.tv_insurance_caption);
            viewHolder.priceView = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.checkIcon = (ImageView) view.findViewById(R.id.iv_indicator);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_insurance_title);
            viewHolder.arrowIcon = (ImageView) view.findViewById(R.id.iv_insurance_arrow);
            viewHolder.detailsView = view.findViewById(R.id.tv_insurance_detail);
            // The arrow carries its own detail panel, so the expand listener reaches the panel
            // without knowing the row position.
            viewHolder.arrowIcon.setTag(viewHolder.detailsView);
            viewHolder.arrowIcon.setOnClickListener(new InsuranceExpandListener(this));
            viewHolder.checkIcon.setOnClickListener(new InsuranceSelectListener(this));
            view.setTag(viewHolder);
        } else {
            viewHolder = (InsuranceViewHolder) view.getTag();
        }

        NearbyOrderInsuranceInfo item = items.get(arg0);
        view.setTag(R.id.tag_position, arg0);
        // The check icon gets its own position tag because InsuranceSelectListener reads the
        // position from the clicked icon, not from the row.
        viewHolder.checkIcon.setTag(R.id.tag_position, arg0);

        if (item.getIsSelect()) {
            viewHolder.checkIcon.setImageResource(R.drawable.checkbox_selected_medium);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.checkbox_unselect_medium);
        }
        if (inSelectMode) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.arrowIcon.setVisibility(View.GONE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            viewHolder.arrowIcon.setVisibility(View.VISIBLE);
        }
        // The number of units is the total price divided by the unit price, truncated to int; for
        // example, a price of 50 and a total of 150 give 3.
        int total = (int) (item.getTotalPrice() / item.getPrice());
        viewHolder.priceView.setText(context.getString(R.string.str_insurace_item_total, (int) item.getPrice(), total));
        viewHolder.validTimeView.setText(context.getString(R.string.str_insurance_desc, item.getValidTime()));
        viewHolder.captionView.setText(item.getCaption());
        viewHolder.titleView.setText(item.getTitle());
        return view;
    }

}
