/*
 * Keeps the phone and email fields of the reset password screen in step with their content. Each
 * instance watches one EditText, and after each edit it swaps that field's left icon between an
 * empty-state and a filled-state drawable. When the field is non-empty, it also clears that
 * field's warning flag and has the activity redraw the field.
 */
package com.veltezo.selfdriving.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Reset Password Text Watcher
 */
final class ResetPasswordTextWatcher implements TextWatcher {
    final ResetPasswordActivity activity;
    private EditText editText;

    public ResetPasswordTextWatcher(ResetPasswordActivity resetpasswordactivity, EditText edittext) {
        super();
        activity = resetpasswordactivity;
        editText = edittext;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The watched field is matched by equals against the activity's two fields, so a watcher
        // built for any other EditText does nothing.
        if (editText.equals(activity.mPhoneEditText)) {
            if (editable.length() > 0) {
                activity.mPhoneEditText.setCompoundDrawablesWithIntrinsicBounds(0x7f020350, 0, 0, 0);
                activity.isWarningPhone = false;
                activity.refreshPhoneView();
            } else {
                activity.mPhoneEditText.setCompoundDrawablesWithIntrinsicBounds(0x7f02034f, 0, 0, 0);
            }
        } else if (editText.equals(activity.mEmailEditText)) {
            if (editable.length() > 0) {
                activity.mEmailEditText.setCompoundDrawablesWithIntrinsicBounds(0x7f0203b4, 0, 0, 0);
                activity.isWarningEmail = false;
                activity.refreshEmailView();
            } else {
                activity.mEmailEditText.setCompoundDrawablesWithIntrinsicBounds(0x7f0203b3, 0, 0, 0);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
