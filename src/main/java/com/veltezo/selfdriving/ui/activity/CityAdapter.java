/*
 * Spinner adapter over a replaceable list of cities for the address screen. Until setCities is
 * called the list is null, and the accessors treat that as empty: count 0, getCity null,
 * indexOfCityId 0. Each row is a single TextView inflated from spinner_item_layout and reused when
 * the spinner passes back a converted view.
 */
package com.veltezo.selfdriving.ui.activity;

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
 * 城市选择
 *
 */
final class CityAdapter extends BaseAdapter {

    final ModifyAddressActivity activity;
    /**
     * 所有城市
     */
    private List<Cities> cities;
    /**
     * 上下文
     */
    private Context context;

    public CityAdapter(ModifyAddressActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 根据cityId，返回它所在的index项，如果没找到，则返回0
     */
    public int indexOfCityId(String cityId) {
        int index = 0;
        if (cities == null || cityId == null) {
            return index;
        }

        // Linear scan where the first match wins, and an id not in the list falls back to 0, the
        // same as the first city. Example: ids [A, B, C] give B → 1 and Z → 0.
        for (int i = 0; i < cities.size(); i++) {
            if (cityId.equals(cities.get(i).getCityId())) {
                return i;
            }
        }
        return index;
    }

    /**
     * @param index 索引
     * @return 某个特定的城市
     */
    public Cities getCity(int index) {
        if (index >= 0 && index < getCount() && cities != null) {
            return cities.get(index);
        } else {
            return null;
        }
    }

    /**
     * @param citiesList 城市列表
     */
    public void setCities(List<Cities> citiesList) {
        // The old list object is emptied in place before being replaced, so anyone else holding it
        // sees it emptied too.
        if (cities != null) {
            cities.clear();
        }
        cities = citiesList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int pos) {
        return getCity(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup viewGroup) {
        View cityView = convertView;
        if (cityView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            cityView = inflater.inflate(R.layout.spinner_item_layout, null);
        }
        ((TextView) cityView).setText(getCity(pos).getCityName());
        return cityView;
    }
}
