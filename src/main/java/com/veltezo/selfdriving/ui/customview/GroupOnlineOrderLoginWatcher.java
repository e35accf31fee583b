/*
 * Keeps a login view's clear icons and its login and register sections in step with typing in one
 * of the view's text fields. Each instance is bound to one EditText, and onTextChanged branches on
 * which of the view's fields that is, reading and writing the view's package-visible fields
 * directly. After any change to the phone or password field, afterTextChanged passes both current
 * texts to the view's bottom listener, if one is set.
 */
package com.veltezo.selfdriving.ui.customview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import com.veltezo.selfdriving.session.AppSettings;

/**
 * Watcher used to listen phone text&password text changed
 */
final class GroupOnlineOrderLoginWatcher implements TextWatcher {

    /**
     * The field this watcher was registered on. It is compared with equals against the view's
     * fields to choose a branch, so a watcher on any other field does nothing.
     */
    private EditText editText;

    final GroupOnlineOrderLoginView loginView;

    public GroupOnlineOrderLoginWatcher(GroupOnlineOrderLoginView loginView, EditText edit) {
        this.loginView = loginView;
        this.editText = edit;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the phone and password fields forward text. The listener always receives both
        // values, phone first, whichever of the two changed.
        if (this.loginView.bottomListener != null && (editText.equals(loginView.passwordField) || editText.equals(loginView.phoneField)))
            this.loginView.bottomListener.textChangChanged(loginView.phoneField.getText()
                    .toString(), loginView.passwordField.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // For each watched field, empty text hides its clear icon and any other text shows it.
        if (editText.equals(loginView.passwordField)) {
            if(s.length() == 0){
                loginView.clearPasswordImageView.setVisibility(View.GONE);
            } else {
                loginView.clearPasswordImageView.setVisibility(View.VISIBLE);
            }
            
            if(s.length() == 11) {
                if (AppSettings.isVerboseLogging()) {
                    return;
                }
                // When the field reaches exactly 11 characters, its text is passed to checkPhoneRegistered.
                GroupOnlineOrderLoginView.checkPhoneRegistered(loginView, s.toString());
            } else {
                // Any length other than 11 collapses both sections and empties the second password
                // field, but only while the login section is visible. So the listener hears
                // onBottomTextChanged(false) once per collapse, not on every keystroke.
                if(loginView.loginLayout.getVisibility() == View.VISIBLE) {
                    loginView.loginLayout.setVisibility(View.GONE);
                    loginView.registerLayout.setVisibility(View.GONE);
                    loginView.passwordField2.setText("");
                    
                    if(loginView.bottomListener != null) {
                        loginView.bottomListener.onBottomTextChanged(false);
                    }
                }
            }
        } else if (editText.equals(loginView.phoneField)) {
            if(s.length() == 0) {
                loginView.clearPhoneImageView.setVisibility(View.GONE);
            } else {
                loginView.clearPhoneImageView.setVisibility(View.VISIBLE);
            }
        } else if (editText.equals(loginView.nameField)) {
            if(s.length() == 0) {
                loginView.clearNameImageView.setVisibility(View.GONE);
            } else {
                loginView.clearNameImageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
