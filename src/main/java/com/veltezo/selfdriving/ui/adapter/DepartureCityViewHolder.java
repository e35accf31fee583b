/*
 * Holds a departure region row's name label and city grid so recycled rows skip findViewById, and
 * keeps its owning adapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

import com.veltezo.selfdriving.ui.customview.CustomerGridView;

public final class DepartureCityViewHolder {
	public TextView nameView;
	public CustomerGridView cityGrid;

	final DepartureCityAdapter adapter;

	public DepartureCityViewHolder(DepartureCityAdapter adapter) {
		this.adapter = adapter;
	}
}
