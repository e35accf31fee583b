/*
 * Watches one of the three password fields on the change-password screen and copies its text into
 * the activity. The watched field's id chooses which activity string, warning flag and refresh
 * method are updated, and tints that field's tip label white when it has text or the nonsupport
 * colour when it is empty. After every change the confirm button is enabled only when all three
 * stored strings are non-empty. Because the strings live in the activity, separate watcher
 * instances on the three fields share that state.
 */
package com.veltezo.selfdriving.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

final class PasswordTextWatcher implements TextWatcher {
    final ChangePasswordActivity activity;
    final EditText editText;

    PasswordTextWatcher(ChangePasswordActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The switch reads the id of the EditText given at construction, not the Editable, so the
        // text lands in the slot of that field; any other id skips straight to the button check.
        switch (editText.getId()) {
            case R.id.original_password_et:
                TextView originalTipView = (TextView) activity.findViewById(R.id.tv_original_password_tip);
                activity.originalPassword = editable.toString();
                // The warning flag is cleared before the refresh call, so the refresh runs with
                // the flag already false.
                activity.isWarningOriginal = false;
                activity.refreshOriginalView();
                // For example, typing one character turns the tip white, and deleting back to
                // empty turns it to the nonsupport colour.
                if ((activity.originalPassword != null)
                        && (activity.originalPassword.length() > 0)) {
                    originalTipView.setTextColor(this.activity.getResources()
                            .getColor(R.color.white));
                } else {
                    originalTipView.setTextColor(this.activity.getResources()
                            .getColor(R.color.nonsupport));
                }
                break;
            case R.id.new_password_et:
                TextView newTipView = (TextView) activity.findViewById(R.id.tv_new_password_tip);
                activity.newPassworde = editable.toString();
                activity.isWarningNew = false;
                activity.refreshNewView();
                if ((activity.newPassworde != null)
                        && (activity.newPassworde.length() > 0)) {
                    newTipView.setTextColor(this.activity.getResources()
                            .getColor(R.color.white));
                } else {
                    newTipView.setTextColor(this.activity.getResources()
                            .getColor(R.color.nonsupport));
                }
                break;
            case R.id.confirm_password_et:
                TextView confirmTipView = (TextView) this.activity.findViewById(R.id.tv_affirm_password_tip);
                activity.confirmNewPassword = editable.toString();
                activity.isWarningConfirm = false;
                activity.refreshConfirmView();
                if ((activity.confirmNewPassword != null)
                        && (activity.confirmNewPassword.length() > 0)) {
                    confirmTipView.setTextColor(this.activity.getResources()
                            .getColor(R.color.white));
                } else {
                    confirmTipView.setTextColor(this.activity.getResources()
                            .getColor(R.color.nonsupport));
                }
                break;
        }
        // The button state is recomputed from all three stored strings after every edit; with the
        // original and new passwords filled but the confirmation empty, the button stays
        // nonsupport-coloured and click-disabled.
        if ((StringUtils.isEmpty(activity.originalPassword))
                || (StringUtils.isEmpty(activity.newPassworde))
                || (StringUtils.isEmpty(activity.confirmNewPassword))) {
            activity.confirmButton.setTextColor(this.activity.getResources()
                    .getColor(R.color.nonsupport));
            this.activity.setOnClickDisable(activity.confirmButton);
        } else {
            activity.confirmButton.setTextColor(this.activity.getResources()
                    .getColor(R.color.white));
            this.activity.setOnClickEnable(activity.confirmButton);
        }
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence text,
                                        int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text,
                                    int start, int before, int count) {
    }
}
