/*
 * Shows strings in a list with one highlighted row. getView inflates a fresh row on every call and
 * ignores convertView, so each row starts from its layout's defaults and only the last, selected
 * and preceding rows are changed. Neither setter refreshes the list; callers call
 * notifyDataSetChanged.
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

public final class SelectableListAdapter extends BaseAdapter {
	private Context context;

	/**
	 * 列表数据
	 */
	private List<String> items;

	/**
	 * 选中项(高亮)
	 */
	private int selectedIndex = 0;

	public SelectableListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置选中项索引
	 * 
	 * @param selectedIndex
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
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
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SelectableListViewHolder holder = new SelectableListViewHolder(this);
		View view = LayoutInflater.from(context).inflate(R.layout.item_selectable_list, null);
		holder.nameView = (TextView) view.findViewById(R.id.txv_item_name);
		holder.divider = view.findViewById(R.id.item_divider);
		holder.indicatorView = view.findViewById(R.id.img_selected_indicator);
		view.setTag(holder);

		holder.nameView.setText(items.get(position));

		// The last row hides its divider.
		if (position == items.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		}

		// The selected row gets a gray background and text color gray_3, and shows its indicator
		// unless it is the last row.
		if (position == selectedIndex) {
			view.setBackgroundColor(context.getResources().getColor(R.color.background_gray_dd));
			holder.nameView.setTextColor(context.getResources().getColor(R.color.gray_3));
			if (position != items.size() - 1) {
				holder.indicatorView.setVisibility(View.VISIBLE);
			}
		}

		// The row just above the selection also shows its indicator: with selectedIndex 2, rows 1
		// and 2 show it; with selectedIndex 0 no earlier row exists.
		if (position == selectedIndex - 1) {
			holder.indicatorView.setVisibility(View.VISIBLE);
		}

		return view;
	}
}
