/*
 * List adapter that shows each city's name in a row inflated from groupchat_city_item, reusing
 * recycled views. setCities swaps in the list. Every lookup goes through getCityAt, which returns
 * null for positions out of range or when no list has been set.
 */
package com.veltezo.groupchat.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.Cities;

import java.util.List;

/**
 * 城市列表适配器
 */
final class CityListAdapter extends BaseAdapter {

    private Context context;
    private List<Cities> cities;
    final CityActivity activity;

    public CityListAdapter(CityActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Bounds-checked lookup; while cities is null getCount is 0, so every position returns null.
     */
    private Cities getCityAt(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return (cities != null) ? cities.get(position) : null;
    }

    public final void setCities(List<Cities> cities) {
        // The previous list object is emptied before being replaced, so callers must not keep
        // relying on a list they passed in earlier.
        if (this.cities != null) {
            this.cities.clear();
        }
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return getCityAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Row id is simply the position.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with a null parent, so the item layout's root layout params are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.groupchat_city_item, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.city_name_tv);
        // Setting empty text for a missing city keeps a recycled row from showing a stale name.
        textView.setText((getCityAt(position) == null) ? "" : getCityAt(position).getCityName());
        return view;
    }
}
