/*
 * Dialog button listener that calls the activity's unbindCard whichever button was pressed, since
 * the which argument is ignored.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;

final class BankCardUnbindClickListener implements DialogInterface.OnClickListener {
	final BankCardUnbindActivity activity;

	private BankCardUnbindClickListener(BankCardUnbindActivity activity) {
		this.activity = activity;
	}

	BankCardUnbindClickListener(BankCardUnbindActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.unbindCard();
	}
}
