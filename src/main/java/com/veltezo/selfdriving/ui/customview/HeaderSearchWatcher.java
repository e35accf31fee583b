/*
 * Shows the header search view's clear button only while clearing is enabled and the text is
 * non-empty, and moves the cursor to the end of the text after each change.
 */
package com.veltezo.selfdriving.ui.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import com.veltezo.selfdriving.util.StringUtils;

final class HeaderSearchWatcher implements TextWatcher {

    final HeaderSearchView headerSearchView;

    HeaderSearchWatcher(HeaderSearchView searchview) {
        headerSearchView = searchview;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // With clearing disabled, the button stays hidden and the selection is left untouched.
        if (!headerSearchView.clearEnabled) {
            headerSearchView.clearButton.setVisibility(View.GONE);
            return;
        }

        if (!StringUtils.isEmpty(s.toString())) {
            headerSearchView.clearButton.setVisibility(View.VISIBLE);

        } else {
            headerSearchView.clearButton.setVisibility(View.GONE);
        }

        // Puts the cursor after the last character; for the text "abcd" the selection becomes 4.
        headerSearchView.searchEdit.setSelection(s.length());
    }
}
