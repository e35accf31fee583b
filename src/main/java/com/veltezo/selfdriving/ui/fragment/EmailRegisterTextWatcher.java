/*
 * Watches one of the register form's EditTexts, copies its text into the matching
 * EmailRegisterFragment field, and then works out again whether the register button may be
 * enabled. The field is chosen by the id of the EditText given at construction, not by the
 * Editable, so each input needs its own watcher instance. All instances write to the same fragment
 * fields, and that is how the button check sees values typed into the other inputs.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ScrollView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

final class EmailRegisterTextWatcher implements TextWatcher {

    final EmailRegisterFragment fragment;
    
    final EditText editText;

    EmailRegisterTextWatcher(EmailRegisterFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Ids other than the three form inputs fall to default and only trigger the button check
        // below.
        switch (editText.getId()) {
        case R.id.et_input_email:
            fragment.mEmailAccount = s.toString();
            // Non-empty text swaps in the success icon, clears the field's warning flag and
            // refreshes its view; empty text only swaps the icon and leaves the warning flag as it
            // was.
            if (!StringUtils.isEmpty(fragment.mEmailAccount)) {
                fragment.mEmailAccountEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_clear_success,
                    0, 0, 0);
                fragment.isWarningAccount = false;
                fragment.refreshAccountView();
            } else {
                fragment.mEmailAccountEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_clear_warning,
                    0, 0, 0);
            }
            break;
        case R.id.et_input_password:
            fragment.mEmailPassword = s.toString();
            if (!StringUtils.isEmpty(fragment.mEmailPassword)) {
                fragment.mEmailPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_clear_password, 
                     0, 0, 0);
                fragment.isWarningPassword = false;
                fragment.refreshPasswordView();
            } else {
                fragment.mEmailPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_clear_error, 0,
                    0, 0);
            }
            break;
        case R.id.et_verify:
            fragment.mEmailVerifyCode = s.toString();
            if (!StringUtils.isEmpty(fragment.mEmailVerifyCode)) {
                fragment.mVerifyCodeEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_verify_success, 0,
                    0, 0);
                fragment.isWarningVerify = false;
                fragment.refreshVerifyView();
            } else {
                fragment.mVerifyCodeEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_verify_warning, 0,
                    0, 0);
            }
            // 屏幕上滚，避免验证码输入框被键盘挡住
            fragment.mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            // Runs on every edit of the code field, empty or not, so focus stays there after the
            // scroll.
            fragment.mVerifyCodeEditText.requestFocus();
            break;
        default:
            break;
        }

        // The button is enabled only when all three stored values are non-empty; for example,
        // account "a", password "p" and an empty code leave it gray and disabled.
        if (StringUtils.isEmpty(fragment.mEmailAccount) || StringUtils.isEmpty(fragment.mEmailVerifyCode)
                || StringUtils.isEmpty(fragment.mEmailPassword)) {
            fragment.mRegisterBtn.setTextColor(fragment.getResources().getColor(R.color.veltezo_gray));
            fragment.mRegisterBtn.setEnabled(false);
        } else {
            fragment.mRegisterBtn.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.mRegisterBtn.setEnabled(true);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
}
