/*
 * Backs a list of filter cities in which each row shows a city's name and its amount in
 * parentheses, and a check icon marks the single row whose position equals the selected index. The
 * caller supplies the list through the constructor or setCities and picks the checked row with
 * setSelectedIndex. Neither call refreshes the view, so the caller must ask the list to redraw.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.promotion.FilterCityInfo;

import java.util.List;

/**
 * Self driver search city list adapter.
 * 
 * 
 */
public final class CityFilterAdapter extends BaseAdapter {

    /**
     * Selected city index.
     */
    private int selectedIndex = 0;
    
    private Context context;
    private List<FilterCityInfo> cities;

    public CityFilterAdapter(Context context, List<FilterCityInfo> cities) {
        this.context = context;
        this.cities = cities;
    }
    
    /**
     * Returns null instead of throwing for an index outside the list, such as -1 or cities.size().
     */
    public FilterCityInfo getCityAt(int address) {
        return (address < 0 || address >= cities.size()) ? null : cities.get(address);
    }

    /**
     * A null argument is ignored, so the previous list stays in place.
     */
    public void setCities(List<FilterCityInfo> cities) {
        if (cities != null) {
            this.cities = cities;
        }
    }

    /**
     * An out-of-range index falls back to 0. With 5 cities, setSelectedIndex(7) checks the first
     * row, and with an empty list every index falls back to 0.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex < 0 || selectedIndex >= cities.size()) {
            this.selectedIndex = 0;
        } else {
            this.selectedIndex = selectedIndex;
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCityAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityFilterViewHolder holder = new CityFilterViewHolder(this);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130903251, null);

            holder.nameView = (TextView) convertView.findViewById(2131428395);
            holder.countView = (TextView) convertView.findViewById(2131428396);
            holder.checkIcon = (ImageView) convertView.findViewById(2131428397);
            convertView.setTag(holder);
        } else {
            holder = (CityFilterViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getName());
        // The amount is wrapped in parentheses, so 12 displays as "(12)".
        holder.countView.setText("(" + cities.get(position).getAmount() + ")");

        // Both branches set the icon's visibility on every bind, because a recycled row may still
        // carry the visibility of the row it showed before.
        if (selectedIndex == position) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

}
