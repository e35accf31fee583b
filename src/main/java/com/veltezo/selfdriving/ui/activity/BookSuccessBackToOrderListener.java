/*
 * Click listener for the back action on the booking success screen, which sends the user to the
 * order center through jumpToOrderCenter.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

final class BookSuccessBackToOrderListener implements View.OnClickListener {
	final BookSuccessActivity activity;

	BookSuccessBackToOrderListener(BookSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.jumpToOrderCenter();
	}
}
