/*
 * Click listener that hides the SubmitForm keyboard, then opens a dialog listing
 * sex_selector_array under the sex title; the chosen item goes to a SexSelectListener for the same
 * form.
 */
package com.veltezo.groupchat.view;

import android.app.AlertDialog;
import android.view.View;

import com.veltezo.selfdriving.R;

final class SubmitFormDialogClickListener implements View.OnClickListener {
	final SubmitForm submitForm;

	SubmitFormDialogClickListener(SubmitForm p1) {
		submitForm = p1;
	}

	public final void onClick(View paramView) {
		submitForm.hideKeyboard();
		new AlertDialog.Builder(submitForm).setTitle(submitForm.getString(R.string.group_chat_sex)).
			setItems(submitForm.getResources().getStringArray(R.array.sex_selector_array),new SexSelectListener(submitForm, (byte) 0)).show();
	}
}
