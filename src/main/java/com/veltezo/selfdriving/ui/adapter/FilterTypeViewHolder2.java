/*
 * Caches a filter type row's title, amount and check views for reuse, and keeps its owning
 * adapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class FilterTypeViewHolder2 {
	public TextView titleView;
	public TextView amountView;
	public ImageView checkView;
	
	final FilterTypeAdapter2 adapter;
	
	public FilterTypeViewHolder2(FilterTypeAdapter2 adapter) {
		this.adapter = adapter;
	}
}
