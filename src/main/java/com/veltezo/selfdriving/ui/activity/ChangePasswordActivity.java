/*
 * Lets the user change their password. Each of the three fields gets a PasswordTextWatcher, and
 * the confirm button starts disabled. On click, the new and confirm values must match and the new
 * one must be 6 to 16 characters before a request is built with the session key and the encoded
 * original password and run through PasswordChangeTask. The button stays disabled while the
 * request runs and is re-enabled by either callback; the screen closes only when the result equals
 * 1. The refresh*View methods switch each row between a warning and a normal background according
 * to the matching isWarning flag.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.password.ChangePasswordInputInfo;
import com.veltezo.selfdriving.model.entity.password.ChangePasswordResponse;
import com.veltezo.selfdriving.processor.PasswordChangeListener;
import com.veltezo.selfdriving.processor.PasswordChangeProcessor;
import com.veltezo.selfdriving.processor.PasswordChangeTask;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 密码修改界面
 */
public class ChangePasswordActivity extends BaseActivity implements PasswordChangeListener {
    /**
     * 验证修改提交密码
     */
    Button confirmButton;

    /**
     * 新密码
     */
    String newPassworde;

    /**
     * 原密码
     */
    String originalPassword;

    /**
     * 确认新密码
     */
    String confirmNewPassword;

    /**
     * The warning flags are read by the refresh*View methods to choose each row's background.
     */
    boolean isWarningOriginal = false;

    boolean isWarningNew = false;

    boolean isWarningConfirm = false;

    private EditText originalPasswordEditText, newPasswordEditText,
            confirmNewPasswordEditText;

    private LinearLayout mOriginalLL, mNewLL, mConfirmLL;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        originalPasswordEditText = (EditText) findViewById(R.id.original_password_et);
        newPasswordEditText = (EditText) findViewById(R.id.new_password_et);
        confirmNewPasswordEditText = (EditText) findViewById(R.id.confirm_password_et);
        mOriginalLL = (LinearLayout) findViewById(R.id.original_rl);
        mNewLL = (LinearLayout) findViewById(R.id.new_rl);
        mConfirmLL = (LinearLayout) findViewById(R.id.confirm_new_rl);
        confirmButton = (Button) this.findViewById(R.id.confrim_btn);
        setOnClickListener(confirmButton);
        // The button is registered for clicks but starts disabled.
        setOnClickDisable(confirmButton);

        setOnTextChangeListener(originalPasswordEditText,
                newPasswordEditText, confirmNewPasswordEditText);

    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) findViewById(R.id.tv_header_title)).setText(R.string.change_password_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confrim_btn:
                // Mismatch is checked before length, so "abc" against "abd" reports a mismatch
                // rather than a short password; both fields must be non-null here.
                if (!newPassworde.equals(confirmNewPassword)) {
                    DialogHelper.showShortToastRes(this, R.string.warning_confirm_password_inconsistence);
                    isWarningConfirm = true;
                    refreshConfirmView();
                    confirmNewPasswordEditText.requestFocus();
                    break;
                }

                // A length of 5 fails and 6 passes; 16 passes and 17 fails.
                if (newPassworde.length() < 6 || newPassworde.length() > 16) {
                    DialogHelper.showShortToastRes(this, R.string.login_password_error);
                    isWarningNew = true;
                    refreshNewView();
                    newPasswordEditText.requestFocus();
                    break;
                }
                ChangePasswordInputInfo inputInfo = new ChangePasswordInputInfo();
                inputInfo.setSessionID(AppSettings.getAppKey());
                inputInfo.setOriginalPassword(originalPassword);
                inputInfo.setNewPassword(newPassworde);
                // This activity is the listener; the outcome arrives in onPasswordChanged or
                // onPasswordChangeFailed.
                PasswordChangeProcessor passwordChangeProcessor = new PasswordChangeProcessor(this, this);
                // The original password is replaced by its encoded form before sending.
                inputInfo.setOriginalPassword(AppUtils.encodePassword(inputInfo.getOriginalPassword()));
                new PasswordChangeTask(passwordChangeProcessor).executeWithoutCache(inputInfo);
                // Disabling blocks repeat submits until a callback re-enables the button.
                setOnClickDisable(confirmButton);
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.trackScreen(this, R.string.change_password_kohomays_id);
    }

    @Override
    public void onPasswordChangeFailed() {
        setOnClickEnable(confirmButton);
        DialogHelper.showShortToastRes(this, R.string.change_password_fail);
    }

    @Override
    public void onPasswordChanged(ChangePasswordResponse response) {
        DialogHelper.showShortToast(this, response.getTip());
        setOnClickEnable(confirmButton);
        // The server's tip is always shown, but the screen finishes only when the result is 1.
        if (response.getResult() == 1) {
            finish();
        }
    }

    final void refreshOriginalView() {
        // When the flag is true the row gets the warning shape; otherwise it gets the normal edit
        // background.
        if (isWarningOriginal) {
            mOriginalLL.setBackgroundResource(R.drawable.shape_profile_warning);
        } else {
            mOriginalLL.setBackgroundResource(R.drawable.layer_login_edit);
        }
    }

    final void refreshNewView() {
        if (isWarningNew) {
            mNewLL.setBackgroundResource(R.drawable.shape_profile_warning);
        } else {
            mNewLL.setBackgroundResource(R.drawable.layer_login_edit);
        }
    }

    final void refreshConfirmView() {
        if (isWarningConfirm) {
            mConfirmLL.setBackgroundResource(R.drawable.shape_profile_warning);
        } else {
            mConfirmLL.setBackgroundResource(R.drawable.layer_login_edit);
        }
    }

    private void setOnTextChangeListener(EditText... editText) {
        for (EditText editText2 : editText) {
            // Each field gets its own watcher, built with this activity and that field.
            PasswordTextWatcher passwordTextWatcher = new PasswordTextWatcher(this, editText2);
            editText2.addTextChangedListener(passwordTextWatcher);
        }
    }
}
