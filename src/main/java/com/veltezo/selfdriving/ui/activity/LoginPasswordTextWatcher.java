/*
 * Does for the password field what LoginIdTextWatcher does for the id field: the clear icon and
 * key icon follow whether the field has text. The login button is enabled, in white, only while
 * the password has text and the id clear icon is visible. Each edit also clears the activity's
 * password warning flag and asks it to redraw the password view.
 */
package com.veltezo.selfdriving.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltezo.selfdriving.R;

/**
 * 登录密码widget变化监听
 */
final class LoginPasswordTextWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.mPassClearIv.setVisibility(View.VISIBLE);
            activity.mTextLoginPassword.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_key_blue, 0, 0, 0);
        } else {
            activity.mPassClearIv.setVisibility(View.GONE);
            activity.mTextLoginPassword.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_key_gray, 0, 0, 0);
        }
        activity.isWarningPassword = false;
        activity.refreshPasswordView();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged runs before afterTextChanged, so the id icon state checked here was set by
        // that field's own last edit.
        if (s.length() > 0 && activity.mIdClearIv.getVisibility() == View.VISIBLE) {
            activity.mLoginBtn.setEnabled(true);
            activity.mLoginBtn.setTextColor(activity.getResources().getColor(
                    R.color.white));
        } else {
            activity.mLoginBtn.setEnabled(false);
            activity.mLoginBtn.setTextColor(activity.getResources().getColor(
                    R.color.gray));
        }
    }
}
