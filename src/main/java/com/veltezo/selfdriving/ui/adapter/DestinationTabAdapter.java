/*
 * Supplies the rows of a destination tab list. Position 0 is a fixed "hot place" label, and
 * positions 1 to n map to the entries of the data's province list. getView inflates or reuses a
 * row and caches its views in a TabViewHolder stored as the row's tag, then sets the label.
 * setSelected then highlights the row at selectedIndex and hides the divider of the row just above
 * it. setSelectedIndex only stores the index, so rows show the new selection the next time getView
 * runs for them.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesData;
import com.veltezo.selfdriving.model.entity.destination.MainPageDesProvinceData;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * destination tab adapter
 *
 */
public final class DestinationTabAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts at 0, so the fixed first tab is highlighted until another index is set.
     */
    private int selectedIndex = 0;
    private MainPageDesData data;

    /**
     * Constructor
     *
     * @param context context
     * @param data data
     */
    public DestinationTabAdapter(Context context, MainPageDesData data) {
        super();
        this.context = context;
        this.data = data;
    }

    /**
     * Converts an adapter position to a province list index by subtracting one, so position 3
     * reads list index 2. Returns null for the fixed position 0 and whenever there is no list or
     * the list is empty.
     */
    private MainPageDesProvinceData getProvince(int position) {
        if (data == null || data.getProvinceList() == null || position == 0
            || data.getProvinceList().size() == 0) {
            return null;
        }
        return (MainPageDesProvinceData)data.getProvinceList().get(position - 1);
    }

    /**
     * set selected index
     *
     * @param position selected index
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    @Override
    public int getCount() {
        // With no provinces the count is 0, so even the fixed first tab is not shown.
        if (data == null || data.getProvinceList() == null || data.getProvinceList().size() == 0) {
            return 0;
        }
        // 首项为固定标签，其后为省份列表
        return data.getProvinceList().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getProvince(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The holder is attached as the tag only when the row is first inflated, so reused
            // rows skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_community_more, null);
            TabViewHolder holder = new TabViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
            holder.backgroundView = convertView.findViewById(R.id.rl_background);
            holder.dividerView = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holder);
        }

        // Position 0 has no province, so it takes its label from a string resource.
        if (position == 0) {
            TabViewHolder holder = (TabViewHolder)convertView.getTag();
            holder.nameView.setText(R.string.string_more_hot_place);
        }

        // When the province name is empty, the text is not set here and the row keeps whatever
        // label it already carried.
        if (getProvince(position) != null && !StringUtils.isEmpty(getProvince(position).getClassificationName())) {
            TabViewHolder holder = (TabViewHolder)convertView.getTag();
            holder.nameView.setText(getProvince(position).getClassificationName());
        }
        setSelected(convertView, position);
        return convertView;
    }

    /**
     * The divider is made visible first so that a reused row does not keep an earlier hidden
     * state. It is hidden only on the row directly above the selection, and only when the
     * selection is past the first row. For example, with selectedIndex 2, row 1 loses its divider
     * and row 2 gets white text on orange.
     */
    private void setSelected(View view, int position) {
        TabViewHolder holder = new TabViewHolder();
        if (view != null) {
            holder = (TabViewHolder)view.getTag();
        }
        holder.dividerView.setVisibility(View.VISIBLE);
        if (selectedIndex != 0) {
            if (position == selectedIndex - 1) {
                holder.dividerView.setVisibility(View.GONE);
            }
        }
        if (position == selectedIndex) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.new_orange));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_destination_tab_color));
            holder.backgroundView.setBackgroundColor(context.getResources().getColor(R.color.white_bg));
        }
    }
}
