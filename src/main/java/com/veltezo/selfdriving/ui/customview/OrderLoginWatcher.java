/*
 * Keeps an order login view's hint icons, clear buttons and captcha section in step with typing.
 * Each instance is bound to one EditText, and onTextChanged branches on which of the view's fields
 * that is. Empty text shows that field's hint icon and hides its clear button; non-empty text does
 * the reverse. For passwordInput, reaching exactly 11 characters hands the text to checkPhone, and
 * any other length collapses a visible captcha section.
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
final class OrderLoginWatcher implements TextWatcher {

    /**
     * The field this watcher was registered on. It is compared with equals against the view's
     * fields, so a watcher on any other field changes nothing.
     */
    private EditText editText;

    final OrderLoginView loginView;

    public OrderLoginWatcher(OrderLoginView orderLoginView, EditText editText) {
        this.loginView = orderLoginView;
        this.editText = editText;
    }

    /**
     * Unlike onTextChanged, this does nothing, so field texts are never forwarded to the listener
     * from here.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (editText.equals(loginView.passwordInput)) {
            if(s.length() == 0){
                loginView.passwordHintIcon.setVisibility(View.VISIBLE);
                loginView.clearPasswordButton.setVisibility(View.GONE);
            } else {
                loginView.passwordHintIcon.setVisibility(View.GONE);
                loginView.clearPasswordButton.setVisibility(View.VISIBLE);
            }
            if(s.length() == 11) {
                if (AppSettings.isVerboseLogging()) {
                    return;
                }
                // When the field reaches exactly 11 characters, its text is passed to checkPhone.
                OrderLoginView.checkPhone(loginView, s.toString());
            } else {
                // The captcha section is hidden, marked not shown and emptied only while it is
                // visible. So the listener hears onBottomTextChanged(false) once per collapse
                // rather than on every keystroke.
                if(loginView.captchaLayout.getVisibility() == View.VISIBLE) {
                    loginView.captchaLayout.setVisibility(View.GONE);
                    loginView.captchaShown = false;
                    loginView.captchaInput.setText("");
                    if(loginView.listener != null) {
                        loginView.listener.onBottomTextChanged(false);
                    }
                }
            }
        } else if (editText.equals(loginView.phoneInput)) {
            if(s.length() == 0) {
                loginView.phoneHintIcon.setVisibility(View.VISIBLE);
                loginView.clearPhoneButton.setVisibility(View.GONE);
            } else {
                loginView.phoneHintIcon.setVisibility(View.GONE);
                loginView.clearPhoneButton.setVisibility(View.VISIBLE);
            }
        } else if (editText.equals(loginView.extraInput)) {
            if(s.length() == 0) {
                loginView.extraHintIcon.setVisibility(View.VISIBLE);
                loginView.clearExtraButton.setVisibility(View.GONE);
            } else {
                loginView.extraHintIcon.setVisibility(View.GONE);
                loginView.clearExtraButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
