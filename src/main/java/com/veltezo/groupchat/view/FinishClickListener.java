/*
 * Click listener that finishes the held SubmitForm.
 */
package com.veltezo.groupchat.view;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final SubmitForm submitForm;

	private FinishClickListener(SubmitForm p1) {
		submitForm = p1;
	}

	/**
	 * The byte argument is ignored; it only delegates to the private constructor.
	 */
	FinishClickListener(SubmitForm p1, byte b) {
		this(p1);
	}

	public final void onClick(View paramView) {
		submitForm.finish();
	}
}
