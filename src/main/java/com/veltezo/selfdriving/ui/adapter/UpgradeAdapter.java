/*
 * Lists upgrade options as single-choice rows, each with a checkbox image, a description and price
 * text. The selected flag is kept on each NearbyOrderUpgradeInfo item. UpgradeClickListener clears
 * that flag on every item, sets it on the tapped row found through the row's position tag, reports
 * the position and refreshes the list. Non-upgrade items show the package price text, while
 * upgrades show adult and child surcharges side by side.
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
import com.veltezo.selfdriving.model.entity.nearby.NearbyOrderUpgradeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级选项列表适配器类
 */
public class UpgradeAdapter extends BaseAdapter {

    Context context;

    LayoutInflater inflater;

    AdapterView.OnItemClickListener itemClickListener = null;

    /**
     * Never null: setItems swaps a null list for an empty one. UpgradeClickListener reads this
     * list directly.
     */
    List<NearbyOrderUpgradeInfo> items = new ArrayList<NearbyOrderUpgradeInfo>();

    /**
     * 构造函数
     */
    public UpgradeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置列表项点击监听器
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 设置项目
     */
    public void setItems(List<NearbyOrderUpgradeInfo> items) {
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<NearbyOrderUpgradeInfo>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View view = arg1;
        UpgradeViewHolder viewHolder = null;

        if (view == null) {
            view = inflater.inflate(R.layout.item_nearby_upgrade_list, null);
            viewHolder = new UpgradeViewHolder(this);
            viewHolder.priceView = (TextView) view.findViewById(R.id.tv_price);
            viewHolder.descView = (TextView) view.findViewById(R.id.tv_upgrade_desc);
            viewHolder.checkIcon = (ImageView) view.findViewById(R.id.iv_indicator);
            // One listener per inflated row; it reads the position tag set below on every bind, so
            // a recycled row reports its current position.
            view.setOnClickListener(new UpgradeClickListener(this));
            view.setTag(viewHolder);
        } else {
            viewHolder = (UpgradeViewHolder) view.getTag();
        }
        NearbyOrderUpgradeInfo item = items.get(arg0);
        view.setTag(R.id.tag_position, arg0);
        if (item.getIsSelect()) {
            viewHolder.checkIcon.setImageResource(R.drawable.checkbox_selected);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.checkbox_unselect);
        }

        // Items that are not upgrades show the package price text instead of surcharges.
        if (!item.getIsUpgrade()) {
            viewHolder.descView.setText(item.getDesc());
            viewHolder.priceView.setText(R.string.str_setoff_item_packet_price);
        } else {
            viewHolder.descView.setText(item.getDesc());
            // Builds the adult label and surcharge, then two spaces, then the child label and
            // surcharge; a price of 0 or less uses the no-extra-charge text. For example, adult
            // 200 and child 0 give the adult label with the add-price text for 200, followed by
            // the child label with the no-add text.
            StringBuffer priceStr = new StringBuffer();
            priceStr.append(context.getString(R.string.str_setoff_item_list_adult));
            if (item.getAdultPrice() > 0) {
                priceStr.append(context.getString(R.string.str_setoff_item_add_price, (int) item.getAdultPrice()));
            } else {
                priceStr.append(context.getString(R.string.str_setoff_item_no_add_price));
            }
            priceStr.append("  ").append(context.getString(R.string.str_setoff_item_list_child));
            if (item.getChildPrice() > 0) {
                priceStr.append(context.getString(R.string.str_setoff_item_add_price, (int) item.getChildPrice()));
            } else {
                priceStr.append(context.getString(R.string.str_setoff_item_no_add_price));
            }
            viewHolder.priceView.setText(priceStr.toString());
        }
        return view;
    }

}
