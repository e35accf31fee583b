/*
 * Caches the title text view and nested card list of one bank card group row; BankCardGroupAdapter
 * stores it as the row view's tag.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

final class BankCardGroupViewHolder {
	final BankCardGroupAdapter adapter;
	TextView titleView;
	ListView detailListView;

	private BankCardGroupViewHolder(BankCardGroupAdapter adapter) {
		this.adapter = adapter;
	}

	BankCardGroupViewHolder(BankCardGroupAdapter adapter, byte b) {
		this(adapter);
	}
}
