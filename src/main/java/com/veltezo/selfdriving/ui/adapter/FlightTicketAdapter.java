/*
 * Binds flight ticket options as rows that each show a numbered title, the option's flight list, a
 * checkbox image and a price difference. The adapter holds a single selected index, and only the
 * row at that index is drawn as checked. FlightTicketClickListener changes that index using the
 * position stored in the row's tag, then tells the optional item click listener and redraws the
 * list. Row widgets are cached in a FlightTicketViewHolder kept as the row's tag, so a recycled
 * row skips the view lookups.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.groupchat.adapter.BaseItemAdapter;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.onlinebook.FlightTicketInfo;
import com.veltezo.selfdriving.ui.customview.GroupOnlineFlightListView;

/**
 * 同意出行列表适配器
 */
public class FlightTicketAdapter extends BaseItemAdapter<FlightTicketInfo> {
    /**
     * 项目布局穿件工具
     */
    LayoutInflater inflater;

    /**
     * 当前选择的项目位置
     */
    int selectedPosition = 0;

    /**
     * 点击监听器
     */
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * 构造函数
     */
    public FlightTicketAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    /**
     * 获取选择的项目
     */
    public FlightTicketInfo getSelectedItem() {
        // selectedPosition starts at 0, so the first item counts as selected until a row is
        // tapped.
        return getItem(selectedPosition);
    }

    /**
     * 设置当前选择的项目
     */
    public void setSelectedPosition(int position) {
        // Only stores the index; call notifyDataSetChanged afterwards for the checkbox images to
        // follow it.
        selectedPosition = position;
    }

    /**
     * 设置点击监听器
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlightTicketViewHolder holder = null;
        View itemView = convertView;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_setoff_list, null);
            holder = new FlightTicketViewHolder(this);
            holder.icon = (ImageView) itemView.findViewById(R.id.iv_indicator);
            holder.titleView = (TextView) itemView.findViewById(R.id.tv_setoff_title);
            holder.priceView = (TextView) itemView.findViewById(R.id.tv_setoff_price);
            holder.flightList = (GroupOnlineFlightListView) itemView.findViewById(R.id.gofl_flight_list);
            itemView.setTag(holder);
            // The listener is attached only when a row is first inflated, and it reads the
            // position tag that is refreshed on every bind below.
            itemView.setOnClickListener(new FlightTicketClickListener(this, position));
        } else {
            holder = (FlightTicketViewHolder) itemView.getTag();
        }
        // Rewritten on every bind because a recycled view may now show a different position.
        itemView.setTag(R.id.tag_position, position);
        FlightTicketInfo data = getItem(position);
        if (data != null) {
            // Rows are numbered from 1, so position 0 is shown as number 1.
            holder.titleView.setText(context.getString(R.string.str_setoff_title, position + 1));
            holder.flightList.setFlights(data.getFlightList());

            if (position == selectedPosition) {
                holder.icon.setImageResource(R.drawable.checkbox_selected);
            } else {
                holder.icon.setImageResource(R.drawable.checkbox_unselect);
            }

            // A zero difference shows the package price text, a positive one shows the add-price
            // text, and a negative one shows the less-price text with the sign removed, so -30 is
            // shown as 30.
            if (data.getDiffPrice() == 0) {
                holder.priceView.setText(R.string.str_setoff_item_packet_price);
            } else if (data.getDiffPrice() > 0) {
                holder.priceView.setText(context.getString(R.string.str_setoff_item_add_price,
                        data.getDiffPrice()));
            } else {
                holder.priceView.setText(context.getString(R.string.str_setoff_item_less_price,
                        -data.getDiffPrice()));
            }
        }
        return itemView;
    }

}
