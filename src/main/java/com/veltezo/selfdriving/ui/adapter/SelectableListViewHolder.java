/*
 * Holds the name label, indicator and divider of a selectable list row and the adapter that
 * created it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;
import android.widget.TextView;

final class SelectableListViewHolder {
	TextView nameView;
	View indicatorView;
	View divider;

	final SelectableListAdapter adapter;

	SelectableListViewHolder(SelectableListAdapter adapter) {
		this.adapter = adapter;
	}
}
