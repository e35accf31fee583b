/*
 * Shows the options of one filter type at a time, the list reported through onRightItemOnClick,
 * and marks the chosen option of that type with a check drawable. setFilterInfos seeds
 * selectedPositions with each type's starting choice, and setSelectedType picks whose options
 * getCount, getItem and getView read. A row tap stores the new choice for the current type,
 * notifies the FilterItemListener and redraws. Because choices are kept per type, switching types
 * and back keeps each type's selection.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterInfo;
import com.veltezo.selfdriving.model.entity.search.SelfDriverSearchFilterItem;

import java.util.HashMap;
import java.util.List;

/**
 * Self driver search filter item list view adapter.
 */
public final class FilterItemAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * The filter type whose options are shown; it stays 0 until setSelectedType is called.
     */
    private int selectedType = 0;
    private Context context;
    private Drawable checkedIcon;
    private List<SelfDriverSearchFilterInfo> filterInfos;
    private FilterItemListener listener;
    /**
     * Selected filter item position for each filter type.
     */
    private HashMap<Integer, Integer> selectedPositions = new HashMap<Integer, Integer>();

    public FilterItemAdapter(Context context, FilterItemListener listener) {
        this.context = context;
        // The check drawable is loaded once and shared by every selected row.
        this.checkedIcon = this.context.getResources().getDrawable(2130837745);
        this.listener = listener;
    }

    /**
     * Scans for the first info whose type matches selectedType and returns its item at the
     * position. If no info matches, the result is null.
     */
    private SelfDriverSearchFilterItem getFilterItem(int position) {
        SelfDriverSearchFilterItem item = null;
        for (SelfDriverSearchFilterInfo info : filterInfos) {
            if (selectedType == info.getFilterType()) {
                item = info.getFilterItemList().get(position);
                break;
            }
        }
        return item;
    }

    /**
     * Reset all selected positions, set default filter item position to 0.
     */
    public void resetSelectedPositions() {
        // Only keys already in the map are reset to 0, the first option; types never recorded stay
        // absent.
        for (int key : selectedPositions.keySet()) {
            selectedPositions.put(key, 0);
        }
    }

    public void setSelectedType(int type) {
        this.selectedType = type;
    }

    public void setFilterInfos(List<SelfDriverSearchFilterInfo> filterInfos) {
        this.filterInfos = filterInfos;
        // A null list leaves the old selections in place. A non-null list replaces them, seeding
        // each type with the position its info reports as selected; if two infos share a type, the
        // later one's position wins.
        if (this.filterInfos != null) {
            selectedPositions.clear();
            for (SelfDriverSearchFilterInfo info : this.filterInfos) {
                selectedPositions.put(info.getFilterType(), info.getSelectedItemPos());
            }
        }
    }

    @Override
    public int getCount() {
        // The count follows the first info matching selectedType, and it is 0 when no info matches
        // or no list is set.
        if (filterInfos != null) {
            List<SelfDriverSearchFilterItem> selfDriverSearchFilterItems = null;
            for (SelfDriverSearchFilterInfo info : filterInfos) {
                if (selectedType == info.getFilterType()) {
                    selfDriverSearchFilterItems = info.getFilterItemList();
                    break;
                }
            }
            return selfDriverSearchFilterItems == null ? 0 : selfDriverSearchFilterItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getFilterItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130903169, null);
            holder = new FilterItemViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(2131428005);
            holder.checkIcon = (ImageView) convertView.findViewById(2131428103);
            // The check ImageView stays hidden; the mark is drawn instead as a right compound
            // drawable on the name text.
            holder.checkIcon.setVisibility(View.GONE);
            convertView.setTag(holder);
            // The adapter handles row clicks itself, and the row's holder tells it which position
            // was tapped.
            convertView.setOnClickListener(this);
        } else {
            holder = (FilterItemViewHolder) convertView.getTag();
        }

        // The position is refreshed on every bind because a recycled row moves to new positions,
        // and onClick reads it from here.
        holder.position = position;
        // Compares the row with the stored choice for the current type. With {3: 2} and type 3,
        // only row 2 gets the check.
        boolean isSelected = position == selectedPositions.get(selectedType);
        String itemName = getFilterItem(position).getItemName();
        holder.nameText.setText(itemName);

        if (isSelected) {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
        } else {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null || !(view.getTag() instanceof FilterItemViewHolder)) {
            return;
        }
        FilterItemViewHolder holder = (FilterItemViewHolder) view.getTag();
        // The choice is stored before the listener runs, so a listener that reads the adapter sees
        // the new selection. notifyDataSetChanged then moves the check mark.
        selectedPositions.put(selectedType, holder.position);
        if (listener != null) {
            listener.onRightItemOnClick(selectedType, holder.position);
        }
        notifyDataSetChanged();
    }

}
