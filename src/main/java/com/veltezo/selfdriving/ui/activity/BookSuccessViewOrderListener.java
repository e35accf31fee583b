/*
 * Click listener for viewing the order from the booking success screen; it calls
 * jumpToOrderCenter.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

final class BookSuccessViewOrderListener implements View.OnClickListener {
	final BookSuccessActivity activity;

	BookSuccessViewOrderListener(BookSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.jumpToOrderCenter();
	}
}
