/*
 * Handles sign-up with an email address, a password and a picture verification code. In onCreate
 * it registers itself with a UserProcessor and an EmailVerifyCodeProcessor. The first view
 * creation requests a code image sized from dp to pixels, and later view creations reload the
 * stored image URL. onRegisterCheck validates the mEmailAccount, mEmailPassword and
 * mEmailVerifyCode strings in a fixed order; a passing check disables the button and calls
 * registerByEmail. onRegister then closes the progress dialog, shows the result, marks the session
 * logged in on success and enables the button again.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.EmailRegisterVerifyCodeData;
import com.veltezo.selfdriving.processor.EmailVerifyCodeListener;
import com.veltezo.selfdriving.processor.EmailVerifyCodeProcessor;
import com.veltezo.selfdriving.processor.UserListener;
import com.veltezo.selfdriving.processor.UserProcessor;
import com.veltezo.selfdriving.ui.activity.RegisterActivity;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * register based on email
 * 
 */
public class EmailRegisterFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener,
        EmailVerifyCodeListener, UserListener {

    /**
     * Image width and height
     */
    private static final int VERIFY_CODE_IMAGE_HEIGHT = 20;
    /**
     * Both sizes are in dp; requestVerifyCode converts them to pixels and passes the height before
     * the width.
     */
    private static final int VERIFY_CODE_IMAGE_WIDTH = 55;

    /**
     * Email account
     */
    EditText mEmailAccountEditText;

    /**
     * Email password
     */
    EditText mEmailPasswordEditText;

    /**
     * Register button
     */
    Button mRegisterBtn;

    /**
     * Email account text
     */
    String mEmailAccount;

    /**
     * Email password text
     */
    String mEmailPassword;

    /**
     * Verify code text
     */
    String mEmailVerifyCode;

    /**
     * Field for the verification code; a warning gives it the verify-specific error background.
     */
    EditText mVerifyCodeEditText;

    ScrollView mScrollView;

    /**
     * Warning flags are set to true by onRegisterCheck and choose the error background in the
     * matching refresh method.
     */
    boolean isWarningAccount = false;

    boolean isWarningPassword = false;

    boolean isWarningVerify = false;

    private UserProcessor mUserProcessor;

    private EmailVerifyCodeProcessor mGetVerifyCodeProcessor;

    private ImageView mVerifyCodeImage;

    /**
     * Kept so that a recreated view can show the same image again without a new request.
     */
    private String mVerifyCodeImageUrl;

    private ImageView showPassword;

    /**
     * True means the next eye tap reveals the password; passwordState always sets this to the
     * opposite of its argument.
     */
    private boolean isShowPassword = true;

    /**
     * Check register related fields
     * 
     * @return result
     */
    private boolean onRegisterCheck() {
        boolean result = false;

        if (StringUtils.isEmpty(mEmailAccount)) {
            isWarningAccount = true;
            refreshAccountView();
            mEmailAccountEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.please_input_veltezo_account);
        } else if (StringUtils.isEmpty(mEmailPassword)) {
            isWarningPassword = true;
            refreshPasswordView();
            mEmailPasswordEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.please_input_password);
        } else if (StringUtils.isEmpty(mEmailVerifyCode)) {
            isWarningVerify = true;
            refreshVerifyView();
            mVerifyCodeEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.please_input_verify_code);
        } else if (!AppUtils.isValidEmail(mEmailAccount)) {
            isWarningAccount = true;
            refreshAccountView();
            mEmailAccountEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.error_email_format);
        } else if (!AppUtils.isValidPassword(mEmailPassword)) {
            isWarningPassword = true;
            refreshPasswordView();
            mEmailPasswordEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.error_password_format);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Change visibility state of password.
     * 
     * @param isShow visibility state flag.
     */
    private void passwordState(boolean isShow) {
        if (isShow) {
            mEmailPasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPassword.setImageResource(R.drawable.selfdriving_ico_showing);
            isShowPassword = false;
        } else {
            mEmailPasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPassword.setImageResource(R.drawable.selfdriving_ico_hide);
            isShowPassword = true;
        }
        mEmailPasswordEditText.setSelection(mEmailPasswordEditText.getText().toString().length());
    }

    /**
     * Refresh the state of email account layout.
     */
    final void refreshAccountView() {
        if (isWarningAccount) {
            mEmailAccountEditText.setBackgroundResource(R.drawable.selfdriving_bg_phone_with_error);
        } else {
            mEmailAccountEditText.setBackgroundResource(R.drawable.selfdriving_bg_phone);
        }
    }

    /**
     * Refresh the state of password layout.
     */
    final void refreshPasswordView() {
        if (isWarningPassword) {
            mEmailPasswordEditText.setBackgroundResource(R.drawable.selfdriving_bg_phone_with_error);
        } else {
            mEmailPasswordEditText.setBackgroundResource(R.drawable.selfdriving_bg_phone);
        }
    }

    /**
     * Refresh the state of verify code layout.
     */
    final void refreshVerifyView() {
        if (isWarningVerify) {
            mVerifyCodeEditText.setBackgroundResource(R.drawable.selfdriving_bg_verify_with_error);
        } else {
            mVerifyCodeEditText.setBackgroundResource(R.drawable.selfdriving_bg_phone);
        }
    }

    /**
     * Get email account Verify code
     */
    private void requestVerifyCode() {
        // The result arrives in onGetEmailRegisterVerifyCodeSuccess or
        // onGetEmailRegisterVerifyCodeFailed.
        mGetVerifyCodeProcessor.requestEmailVerifyCode(AppUtils.dpToPx(getActivity(), VERIFY_CODE_IMAGE_HEIGHT),
                AppUtils.dpToPx(getActivity(), VERIFY_CODE_IMAGE_WIDTH));
    }

    /**
     * According to string content to add listener of editTextChanged.
     */
    private void setOnTextChangeListener(EditText... texts) {
        // Each field gets its own watcher, built with this fragment and that field.
        for (EditText text : texts) {
            text.addTextChangedListener(new EmailRegisterTextWatcher(this, text));
        }
    }

    @Override
    public void logout(boolean shouldShowLoginPanel) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_or_register:
                if (onRegisterCheck()) {
                    // The button stays disabled until onRegister enables it again, so repeated
                    // taps cannot send a second request while one is running.
                    mRegisterBtn.setEnabled(false);
                    mUserProcessor.registerByEmail(mEmailAccount, mEmailPassword, mEmailVerifyCode);
                    DialogHelper.showProgressDialog2(getActivity(), R.string.loading);
                }
                break;

            case R.id.iv_verify:
                requestVerifyCode();
                break;

            case R.id.iv_eye:
                // The current flag decides the direction, and passwordState then inverts it for
                // the next tap.
                passwordState(isShowPassword);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Processors that already exist are kept, but the listener is registered again on every
        // onCreate.
        if (mUserProcessor == null) {
            mUserProcessor = new UserProcessor(getActivity());
        }

        mUserProcessor.registerListener(this);

        if (mGetVerifyCodeProcessor == null) {
            mGetVerifyCodeProcessor = new EmailVerifyCodeProcessor(getActivity());
        }
        mGetVerifyCodeProcessor.registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against the container.
        View view = inflater.inflate(R.layout.selfdriving_fragment_register_email, null);

        // Initialize email account
        mEmailAccountEditText = (EditText) view.findViewById(R.id.et_input_email);
        mEmailAccountEditText.setOnEditorActionListener(this);

        // Initialize password
        mEmailPasswordEditText = (EditText) view.findViewById(R.id.et_input_password);
        mEmailPasswordEditText.setOnEditorActionListener(this);

        // Initialize auth code
        mVerifyCodeEditText = (EditText) view.findViewById(R.id.et_verify);
        mVerifyCodeEditText.setOnEditorActionListener(this);

        mVerifyCodeImage = (ImageView) view.findViewById(2131428128);
        // Tapping the code image area asks for a fresh code.
        view.findViewById(R.id.iv_verify).setOnClickListener(this);

        mRegisterBtn = (Button) view.findViewById(R.id.btn_login_or_register);
        mRegisterBtn.setOnClickListener(this);

        showPassword = (ImageView) view.findViewById(R.id.iv_eye);
        showPassword.setOnClickListener(this);

        mScrollView = (ScrollView) view.findViewById(R.id.sl_length);
        // Registers text watchers on all three input fields.
        setOnTextChangeListener(mEmailAccountEditText, mEmailPasswordEditText, mVerifyCodeEditText);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each processor is destroyed only if it was created, and the keyboard is hidden for the
        // account and password fields.
        if (mUserProcessor != null) {
            mUserProcessor.destroy();
        }

        if (mGetVerifyCodeProcessor != null) {
            mGetVerifyCodeProcessor.destroy();
        }
        AppUtils.hideKeyboard(getActivity(), mEmailAccountEditText);
        AppUtils.hideKeyboard(getActivity(), mEmailPasswordEditText);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the password field's keyboard action runs the check, and it only flags errors
        // without submitting. Returning false leaves the default editor handling in place.
        switch (view.getId()) {
            case R.id.et_input_password:
                // 按了键盘的确认
                onRegisterCheck();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onGetEmailRegisterVerifyCodeFailed() {
        DialogHelper.showShortToast(getActivity(), getString(R.string.error_verify_code));
    }

    @Override
    public void onGetEmailRegisterVerifyCodeSuccess(EmailRegisterVerifyCodeData pVerifyCodeData) {
        // Missing data is treated like a failed request.
        if (pVerifyCodeData == null) {
            DialogHelper.showShortToast(getActivity(), getString(R.string.error_verify_code));
        } else {
            mVerifyCodeImageUrl = pVerifyCodeData.getImageUrl();
            PicassoUtilDelegate.loadImage(getActivity(), mVerifyCodeImageUrl, mVerifyCodeImage);
        }
    }

    @Override
    public void onLogin(boolean isSuccess, String verifyId, String email) {
        // Do nothing
    }

    @Override
    public void onPreRegister(boolean isSuccess, int errorCode) {
        // Do nothing
    }

    @Override
    public void onRegister(boolean isSuccess, String message) {
        // The outcome toast replaces any toast still showing, then a second toast shows the server
        // message or a fallback.
        DialogHelper.dismissProgressDialog2(getActivity());

        ToastUtils.dismissToast();
        ToastUtils.showToast(getActivity(),
                isSuccess ? R.string.actionbar_type_register_success : R.string.actionbar_type_register_fail);
        if (isSuccess) {
            DialogHelper.showShortToast(getActivity(), message);
            // On success the host must be a RegisterActivity, because it is cast directly to that
            // class.
            PreferenceUtils.setLoggedIn(true, null, null);
            ((RegisterActivity) getActivity()).onRegisterSuccess();
        } else {
            DialogHelper.showShortToast(getActivity(), StringUtils.isEmpty(message) ? getString(R.string.sign_failed)
                    : message);

        }

        // Enabled again whatever the outcome, ending the lock set in onClick.
        mRegisterBtn.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The password field and its string are cleared on every resume once the view exists.
        if (mEmailPasswordEditText != null) {
            mEmailPasswordEditText.setText(null);
            mEmailPassword = null;
        }
    }

    /**
     * Ensures only the first view creation requests a code; later creations reuse
     * mVerifyCodeImageUrl.
     */
    private boolean shouldRequestVerifyCode = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (shouldRequestVerifyCode) {
            requestVerifyCode();
            shouldRequestVerifyCode = false;
        } else {
            PicassoUtilDelegate.loadImage(getActivity(), mVerifyCodeImageUrl, mVerifyCodeImage);
        }
    }

}
