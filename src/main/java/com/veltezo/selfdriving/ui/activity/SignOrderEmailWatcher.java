/*
 * Resets the email field's background once it has text: after each edit that leaves at least one
 * character, a color resource is set as the background. Clearing the field leaves the background
 * as it was, and the other two callbacks do nothing.
 */
package com.veltezo.selfdriving.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 邮箱输入事件
 */
final class SignOrderEmailWatcher implements TextWatcher {
    final SignOrderActivity activity;

    private SignOrderEmailWatcher(SignOrderActivity signorderactivity) {
        super();
        activity = signorderactivity;
    }

    SignOrderEmailWatcher(SignOrderActivity signorderactivity, byte b) {
        this(signorderactivity);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable.length() > 0)
            activity.mEmailEditText.setBackgroundColor(activity.getResources().getColor(0x7f090118));
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
