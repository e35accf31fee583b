/*
 * Caches the bank name, card number, card type and logo views of one bank card row;
 * BankCardListAdapter stores it as the row view's tag.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class BankCardItemViewHolder {
	final BankCardListAdapter adapter;
	TextView bankNameView;
	TextView cardNoView;
	TextView cardTypeView;
	ImageView logoView;

	private BankCardItemViewHolder(BankCardListAdapter adapter) {
		this.adapter = adapter;
	}

	BankCardItemViewHolder(BankCardListAdapter adapter, byte b) {
		this(adapter);
	}
}
