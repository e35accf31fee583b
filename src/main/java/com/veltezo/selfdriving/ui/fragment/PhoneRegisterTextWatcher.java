/*
 * Keeps the phone registration form in step with its three inputs. One watcher is attached per
 * EditText. afterTextChanged uses that EditText's id to copy the text into the matching fragment
 * field and switch its left icon between normal and warning. After each change it recomputes the
 * register button's state from all three stored strings, not only from the field that changed.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ScrollView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

final class PhoneRegisterTextWatcher implements TextWatcher {
    private final PhoneRegisterFragment fragment;
    private final EditText editText;

    PhoneRegisterTextWatcher(PhoneRegisterFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An EditText with any other id updates no field, but the button check below still runs.
        switch (editText.getId()) {
            case R.id.et_register_phone_phone_number:
                fragment.mPhoneAccount = s.toString();
                // Non-empty text restores the normal icon, clears isWarningAccount and calls
                // refreshAccountView. Empty text only sets the warning icon and leaves the warning
                // flag unchanged.
                if (!StringUtils.isNullOrEmpty(fragment.mPhoneAccount)) {
                    fragment.mPhoneAccountEditText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.login_phone, 0, 0, 0);
                    fragment.isWarningAccount = false;
                    fragment.refreshAccountView();
                } else {
                    fragment.mPhoneAccountEditText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.login_phon_warning, 0, 0, 0);
                }
                break;
            case R.id.et_register_phone_password:
                fragment.mPhonePassword = s.toString();
                // The password and verification-code cases follow the same pattern, each with its
                // own warning flag and refresh method.
                if (!StringUtils.isNullOrEmpty(fragment.mPhonePassword)) {
                    fragment.mPhonePasswordEditText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.login_password, 0, 0, 0);
                    fragment.isWarningPassword = false;
                    fragment.refreshPasswordView();
                } else {
                    fragment.mPhonePasswordEditText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.login_password_warning, 0, 0, 0);
                }
                // Each password edit, including clearing it, scrolls the form to the bottom and
                // puts focus back on the password field.
                fragment.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                fragment.mPhonePasswordEditText.requestFocus();
                break;
            case R.id.et_register_phone_verify_code:
                fragment.mVerificationCode = s.toString();
                if (!StringUtils.isNullOrEmpty(fragment.mVerificationCode)) {
                    fragment.mVerificationCodeEditText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.register_verification_code, 0, 0, 0);
                    fragment.isWarningVerify = false;
                    fragment.refreshVerifyView();
                } else {
                    fragment.mVerificationCodeEditText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.register_verification_code_worning, 0, 0, 0);
                }
                break;

        }
        // For example, if the account and code are filled but the password is empty, the button is
        // disabled with light gray text. Typing one password character enables it with white text.
        if (!StringUtils.isNullOrEmpty(fragment.mPhoneAccount)
                && !StringUtils.isNullOrEmpty(fragment.mVerificationCode)
                && !StringUtils.isNullOrEmpty(fragment.mPhonePassword)) {
            fragment.mRegisterBtn.setTextColor(fragment.getResources().getColor(R.color.ui_5_white));
            fragment.mRegisterBtn.setEnabled(true);
        } else {
            fragment.mRegisterBtn.setTextColor(fragment.getResources().getColor(R.color.ui_5_light_gray));
            fragment.mRegisterBtn.setEnabled(false);
        }
    }
}
