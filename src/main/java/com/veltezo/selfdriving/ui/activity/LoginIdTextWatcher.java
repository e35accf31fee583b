/*
 * Watches the login id field. After each change it shows the clear icon and a blue user icon when
 * the field has text, and hides the clear icon and restores the plain user icon when it is empty.
 * It enables the login button, in white, only while this field has text and the password clear
 * icon is visible.
 */
package com.veltezo.selfdriving.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.veltezo.selfdriving.R;

/**
 * 登录widget变化监听
 *
 */
final class LoginIdTextWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginIdTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.mIdClearIv.setVisibility(View.VISIBLE);
            activity.mTextLoginId.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_login_user_bule, 0, 0, 0);
        } else {
            activity.mIdClearIv.setVisibility(View.GONE);
            activity.mTextLoginId.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_user, 0, 0, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The password clear icon's visibility stands in for the password being non-empty, since
        // LoginPasswordTextWatcher shows it exactly when that field has text.
        if (s.length() > 0 && activity.mPassClearIv.getVisibility() == View.VISIBLE) {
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
