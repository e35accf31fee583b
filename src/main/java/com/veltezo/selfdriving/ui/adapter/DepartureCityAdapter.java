/*
 * Lists departure regions, each row showing a region name above a grid of its cities. Every bind
 * builds a fresh CityGridAdapter from the region's city array and passes it the current search key
 * as the selected city code and the click listener, if one is set; that grid adapter is also
 * installed as the grid's item click handler. Positions outside the list yield a null item, id -1
 * and a null view.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.city.DepartureCityWrapper;
import com.veltezo.selfdriving.ui.customview.CustomerGridView;

import java.util.ArrayList;
import java.util.List;

public class DepartureCityAdapter extends BaseAdapter {
	private final String TAG = DepartureCityAdapter.class.getSimpleName();

	private Context context;

	private List<DepartureCityWrapper> cities = new ArrayList<DepartureCityWrapper>();

	private String searchKey;

	/**
	 * 点击城市响应事件
	 */
	private CityClickListener listener;

	/**
	 * The list is kept as given and may be null; getCount treats null as empty.
	 */
	public DepartureCityAdapter(Context context, List<DepartureCityWrapper> cities) {
		this.context = context;
		this.cities = cities;
	}

	/**
	 * 设置城市点击事件监听
	 * 
	 * @param clickListener
	 */
	public void setCityClickListener(CityClickListener clickListener) {
		this.listener = clickListener;
	}

	/**
	 * Does not refresh the list; the key reaches the grids only when rows are bound again.
	 */
	public void setSearchKey(String key) {
		this.searchKey = key;
	}

	/**
	 * 设置城市数据列表
	 * 
	 * @param cities
	 */
	public void setCities(List<DepartureCityWrapper> cities) {
		// Unlike setSearchKey, this refreshes the list at once.
		this.cities = cities;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {
		DepartureCityWrapper cityWrapper = null;
		if (position >= 0 && position < getCount()) {
			cityWrapper = cities.get(position);
		}
		return cityWrapper;
	}

	@Override
	public long getItemId(int position) {
		long id = -1;
		if (position >= 0 && position < getCount()) {
			id = position;
		}
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if (position >= 0 && position < getCount()) {
			DepartureCityViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_departure_city_and_region_list,
						parent, false);
				holder = new DepartureCityViewHolder(this);
				holder.nameView = (TextView) convertView.findViewById(R.id.txv_region_name);
				holder.cityGrid = (CustomerGridView) convertView.findViewById(R.id.city_grid);
				convertView.setTag(holder);
			} else {
				holder = (DepartureCityViewHolder) convertView.getTag();
			}

			DepartureCityWrapper topCities = cities.get(position);
			// A new grid adapter per bind means a changed search key or listener applies to every
			// row bound after the change.
			CityGridAdapter cityGridAdapter = new CityGridAdapter(context, topCities.getCityArray());
			cityGridAdapter.setSelectedCityCode(searchKey);
			if (listener != null) {
				cityGridAdapter.setItemClickListener(listener);
			}

			holder.nameView.setText(topCities.getTagName());
			holder.cityGrid.setAdapter(cityGridAdapter);
			holder.cityGrid.setOnItemClickListener(cityGridAdapter);

			view = convertView;
		} else {
			Logger.warn(TAG, "getView:positon out of index");
		}
		return view;
	}
}
