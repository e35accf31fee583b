/*
 * Shows one string per row in a plain text list. Each getView call inflates a new row rather than
 * reusing convertView, and setItems does not refresh the list, so callers call
 * notifyDataSetChanged after changing items.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

import java.util.List;

public final class SimpleStringAdapter extends BaseAdapter {
	private Context context;
	
	/**
	 * 列表数据
	 */
	private List<String> items;
	
	public SimpleStringAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 设置数据源
	 * 
	 * @param items
	 */
	public void setItems(List<String> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this reads items directly and needs a non-null list with the position
		// in range.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SimpleStringViewHolder holder = new SimpleStringViewHolder(this);
		View view = LayoutInflater.from(context).inflate(R.layout.item_simple_string_list, null);
		holder.textView = (TextView) view.findViewById(R.id.txv_name);
		view.setTag(holder);

		holder.textView.setText(items.get(position));
		
		return view;
	}
}
