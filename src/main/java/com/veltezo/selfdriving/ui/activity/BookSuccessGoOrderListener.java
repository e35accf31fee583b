/*
 * Click listener on the booking success screen that opens the order center through
 * jumpToOrderCenter.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

final class BookSuccessGoOrderListener implements View.OnClickListener {
	final BookSuccessActivity activity;

	BookSuccessGoOrderListener(BookSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.jumpToOrderCenter();
	}
}
