/*
 * Shows the list of filter types, reported through onLeftItemOnClick, with a title and a
 * type-specific icon per row. The row at selectedIndex gets a highlighted background, and any type
 * whose info has a nonzero selected position gets a mark. The row whose type equals the fromType
 * given to setFilters is collapsed by hiding its container and divider. A row tap moves
 * selectedIndex, reports the tapped type to the FilterTypeListener and redraws.
 * getSelectedFilterType turns the index back into a type and gives 0 when no info exists at that
 * index.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterInfo;

import java.util.HashMap;
import java.util.List;

public final class FilterTypeAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Index into filterInfos of the highlighted row. It is separate from selectedType, which names
     * the collapsed type.
     */
    private int selectedIndex = 0;
    private int selectedType = 0;
    private Context context;
    private List<SelfDriverSearchFilterInfo> filterInfos;
    private FilterTypeListener listener;

    /**
     * Selected filter item positions.
     */
    private HashMap<Integer, Integer> selectedPositions = new HashMap<Integer, Integer>();

    public FilterTypeAdapter(Context context, FilterTypeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null for a negative index, a missing list or an index past the end.
     */
    private SelfDriverSearchFilterInfo getFilterInfo(int position) {
        return (position < 0 || filterInfos == null || position >= filterInfos.size()) ? null : filterInfos
                .get(position);
    }

    public int getSelectedFilterType() {
        SelfDriverSearchFilterInfo filterInfo = getFilterInfo(selectedIndex);
        return filterInfo == null ? 0 : filterInfo.getFilterType();
    }

    /**
     * After the list and type are stored, the index steps forward by one if the row at the current
     * index has that type. With types [1, 2, 3], index 0 and fromType 1, the index becomes 1 and
     * type 2 is highlighted. The index is moved at most once per call.
     */
    public void setFilters(List<SelfDriverSearchFilterInfo> filterInfos, int fromType,
            HashMap<Integer, Integer> selectedPositions) {
        this.filterInfos = filterInfos;
        this.selectedType = fromType; 
        if (getSelectedFilterType() == selectedType) {
            selectedIndex ++;
        }
        
        this.selectedPositions = selectedPositions;
    }

    @Override
    public int getCount() {
        return filterInfos == null ? 0 : filterInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return getFilterInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterTypeViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130903168, null);
            holder = new FilterTypeViewHolder(this);
            holder.container = convertView.findViewById(2131428102);
            holder.titleText = (TextView) convertView.findViewById(2131428005);
            holder.iconView = (ImageView) convertView.findViewById(2131428103);
            holder.divider = convertView.findViewById(2131428105);
            holder.selectedMark = convertView.findViewById(2131428104);
            convertView.setTag(holder);
            // The row background is set when the row is inflated; the container's own background,
            // set below, is what marks the selection.
            convertView.setBackgroundColor(context.getResources().getColor(2131296314));
            convertView.setOnClickListener(this);
        } else {
            holder = (FilterTypeViewHolder) convertView.getTag();
        }
        holder.position = position;
        int filterType = getFilterInfo(position).getFilterType();
        // The row for the type passed to setFilters stays in the list but shows nothing, because
        // its container and divider are hidden.
        if (filterType == selectedType) {
            holder.container.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);

            // Selection is by index, not by type, so it follows selectedIndex as moved by
            // setFilters or onClick.
            boolean isSelected = position == selectedIndex;
            String filterTitle = getFilterInfo(position).getFilterTitle();
            holder.titleText.setText(filterTitle);

            if (isSelected) {
                holder.container.setBackgroundColor(context.getResources().getColor(2131296314));
            } else {
                holder.container.setBackgroundColor(context.getResources().getColor(2131296536));
            }

            holder.iconView.setVisibility(View.VISIBLE);
            // Types 1 to 7 each map to an icon. Any other type gets a placeholder image made
            // INVISIBLE, so the row keeps its layout space.
            switch (filterType) {
            case 1:
                holder.iconView.setImageResource(2130837904);
                break;
            case 2:
                holder.iconView.setImageResource(2130837898);
                break;
            case 3:
                holder.iconView.setImageResource(2130837895);
                break;
            case 4:
                holder.iconView.setImageResource(2130837897);
                break;
            case 5:
                holder.iconView.setImageResource(2130837906);
                break;
            case 6:
                holder.iconView.setImageResource(2130837896);
                break;
            case 7:
                holder.iconView.setImageResource(2130837903);
                break;
            default:
                holder.iconView.setImageResource(2130837904);
                holder.iconView.setVisibility(View.INVISIBLE);
                break;
            }
        }
        // The mark reflects the selected position stored on the info object itself, with 0
        // counting as no choice; taps on the options do not change it here.
        if (getFilterInfo(position).getSelectedItemPos() != 0) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null || !(view.getTag() instanceof FilterTypeViewHolder)) {
            return;
        }
        FilterTypeViewHolder holder = (FilterTypeViewHolder) view.getTag();
        // The index is updated before the listener runs, so a call back into getSelectedFilterType
        // returns the tapped type.
        selectedIndex = holder.position;
        if (listener != null) {
            listener.onLeftItemOnClick(getFilterInfo(selectedIndex).getFilterType());
        }
        notifyDataSetChanged();
    }

}
