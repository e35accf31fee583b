/*
 * Shows trip types as rows of labels, each paired by index with an integer type code, highlighting
 * one selected row. The constructor loads only the type codes, so labels stay null until
 * loadDefaultData, loadData or setData runs, which must happen before the list is drawn; labels
 * must be at least as long as types, since getCount uses the types array. The type code picks each
 * row's trailing icon.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

public final class TripTypeAdapter extends BaseAdapter {
	private Context context;
	
	private int[] types;
	
	private String[] labels;
	
	/**
	 * 当前选择项 
	 */
	private int selectedIndex = 0;
	
	/**
	 * 选中的背景 
	 */
	private int selectedBackground = R.drawable.selector_trip_type;
	
	/**
	 * 未选中的背景 
	 */
	private int normalBackground = R.drawable.selector_trip_type_custom;
	
	public TripTypeAdapter(Context context) {
		this.context = context;
		
		types = this.context.getResources().getIntArray(R.array.trip_types);
	}
	
	public int getType(int index) {
		// Index 0 and any index outside 1..length-1 fall back to the first entry: with 5 types,
		// getType(7) and getType(-1) both return types[0].
		return (index < types.length && index > 0)? types[index] : types[0];
	}
	
	public void loadDefaultData() {
		types = context.getResources().getIntArray(R.array.trip_types);
		labels = context.getResources().getStringArray(R.array.trip_labels);
	}
	
	public void loadData(int typesId, int labelsId) {
		types = context.getResources().getIntArray(typesId);
		labels = context.getResources().getStringArray(labelsId);
	}
	
	public void setData(
			int[] types,
			String[] labels
			) {
		this.types = types;
		this.labels = labels;
	}
	
	public String getLabel(int index) {
		return (index < labels.length && index > 0)? labels[index] : labels[0];
	}
	
	/**
	 * Does not refresh the list; callers call notifyDataSetChanged.
	 */
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}
	
	@Override
	public int getCount() {
		return types.length;
	}

	@Override
	public Object getItem(int position) {
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		int itemViewType = 1;
		
		// Type code 5 gives view type 2, and every other code view type 1.
		switch(getType(position)) {
		case 5:
			itemViewType = 2;
			break;
			
		default:
			break;
		}
		
		return itemViewType;
	}
    
	@Override     
	public View getView(int position, View convertView, ViewGroup parent) { 
		TripTypeViewHolder holder = null;
		
		if (convertView == null) {
			holder = new TripTypeViewHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_trip_type, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.txv_title_trip);
			convertView.setTag(holder);
		} else {
			holder = (TripTypeViewHolder) convertView.getTag();
		}
		
		holder.titleView.setText(labels[position]);
		
		// Unselected rows use the on drawables and the selected row the off ones.
		int icon = R.drawable.ic_spinner_check_on;
		int tape = R.drawable.ic_spinner_tape_on;
		
		if (selectedIndex == position) {
			convertView.setBackgroundResource(selectedBackground);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.trip_type_selected_text));
			
			icon = R.drawable.ic_spinner_check_off;
			tape = R.drawable.ic_spinner_tape_off;
		} else {
			convertView.setBackgroundResource(normalBackground);
			holder.titleView.setTextColor(context.getResources().getColor(R.color.gray_7));
		}
		
		// Codes 4 and 8 get the check icon, 5 and 7 the tape, and any other code none; the last
		// branch clears icons a recycled row may still carry.
		if (types[position] == 4
		|| types[position] == 8) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
		} else if (types[position] == 5
				|| types[position] == 7) {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, tape, 0);
		} else {
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		
		return convertView; 
	}
}
