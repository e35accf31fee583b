package com.veltezo.selfdriving.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a ClearEditText's clear icon and grouping in step with its text: on each change the text
 * is regrouped, and the icon shows while the field is focused and not empty.
 */
final class ClearEditTextWatcher implements TextWatcher {

    final ClearEditText editText;

    ClearEditTextWatcher(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.focused) {
            editText.setClearIconVisible(s.length() > 0);
        }
        ClearEditText.formatText(editText, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
