/*
 * Shows filter types with their amounts and a check mark on one selected position. The list comes
 * from the constructor or setFilterTypes and must not be null, since getCount and getView read it
 * directly; neither setter calls notifyDataSetChanged, so the caller refreshes the list after
 * changing data or selection.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.promotion.FilterTypeInfo;

import java.util.List;

public final class FilterTypeAdapter2 extends BaseAdapter {
	private Context context;
	private List<FilterTypeInfo> filterTypes;
	private int selectedPosition = 0;
	
	public FilterTypeAdapter2(Context context, List<FilterTypeInfo> filterTypes) {
		this.context = context;
		this.filterTypes = filterTypes;
	}
	
	/**
	 * Returns null instead of throwing for a position outside the list.
	 */
	public FilterTypeInfo getFilterType(int position) {
		FilterTypeInfo itemInfo = null;
		
		if (position >= 0 && position < filterTypes.size()) {
			itemInfo = filterTypes.get(position);
		}
		
		return itemInfo;
	}
	
	public void setFilterTypes(List<FilterTypeInfo> filterTypes) {
		// A null argument is ignored and the previous list stays in place.
		if (filterTypes != null) {
			this.filterTypes = filterTypes;
		}
	}
	
	public void setSelectedPosition(int selectedPosition) {
		// An out-of-range position falls back to 0: with 3 filter types, passing 5 or -1 selects
		// the first row.
		if (selectedPosition >= 0 && selectedPosition < filterTypes.size()) {
			this.selectedPosition = selectedPosition;
		} else {
			this.selectedPosition = 0;
		}
	}

	@Override
	public int getCount() {
		return filterTypes.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getFilterType(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterTypeViewHolder2 holder = new FilterTypeViewHolder2(this);
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_type2, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.txv_title_filter);
			holder.amountView = (TextView) convertView.findViewById(R.id.txv_amount);
			holder.checkView = (ImageView) convertView.findViewById(R.id.img_check);
			convertView.setTag(holder);
		} else {
			holder = (FilterTypeViewHolder2) convertView.getTag();
		}
		
		holder.titleView.setText(filterTypes.get(position).getTypeName());
		// The amount is wrapped in parentheses, so 12 shows as (12).
		holder.amountView.setText("(" + filterTypes.get(position).getAmount() + ")");
		
		if (selectedPosition == position) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
