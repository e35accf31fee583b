/*
 * Holds a simple string row's text view and its owning adapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

final class SimpleStringViewHolder {
	TextView textView;
	
	final SimpleStringAdapter adapter;
	
	SimpleStringViewHolder(SimpleStringAdapter adapter) {
		this.adapter = adapter;
	}
}
