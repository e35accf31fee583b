/*
 * Runs phone-number sign-up: the user enters a phone number, a password and a verification code,
 * asks for a code, then submits. Clicks, and the editor action on the password field, run
 * validation that gives the first bad field a warning background, focuses it and shows a toast.
 * Valid requests go to a UserProcessor created in onCreate, which replies through onPreRegister
 * and onRegister, where the progress dialog opened in onClick is closed. Asking for a code also
 * starts a 60-second countdown driven by a handler built in the constructor, with the seconds left
 * kept in mCurrentTime.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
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

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.processor.UserListener;
import com.veltezo.selfdriving.processor.UserProcessor;
import com.veltezo.selfdriving.ui.activity.RegisterActivity;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

public class PhoneRegisterFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener,
        UserListener {

    ScrollView mScrollView;

    EditText mPhoneAccountEditText;

    EditText mPhonePasswordEditText;

    EditText mVerificationCodeEditText;

    Button mRegisterBtn;

    TextView mGetVerificationCodeBtn;

    /**
     * Current field values, which the checks below read instead of the EditText widgets; onResume
     * sets the password back to null.
     */
    String mPhoneAccount;

    String mPhonePassword;

    String mVerificationCode;

    /**
     * Limit on register requests: the counter starts at 1 and rises after each send, so requests
     * go out at counts 1, 2 and 3 and a fourth tap is refused.
     */
    private static final int MAX_VERIFY_COUNT = 3;

    private ImageView showPassword;
    /**
     * True means the next tap on the eye icon switches the password to plain text; passwordState
     * flips the flag after each switch.
     */
    private boolean isShowPassword = true;

    Handler mHandler;

    /**
     * Length of the code-request countdown, which showCountDown copies into mCurrentTime.
     */
    private static final int MAX_COUNT_DOWN = 60;

    private UserProcessor mUserProcessor;

    /**
     * Constructor: sets the countdown handler
     */
    public PhoneRegisterFragment() {
        // The handler is created with the fragment itself, before any view exists; onDestroy
        // removes its pending messages.
        mHandler = new CountdownHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers as the processor's listener, so onPreRegister and onRegister
        // receive the replies to requests made in onClick; onDestroy destroys the processor.
        mUserProcessor = new UserProcessor(getActivity());
        mUserProcessor.registerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View phoneRegisterFragmentView = inflater.inflate(R.layout.fragment_register_phone, null);
        // get phone number
        mPhoneAccountEditText = (EditText) phoneRegisterFragmentView.findViewById(R.id.et_register_phone_phone_number);
        mPhoneAccountEditText.setOnEditorActionListener(this);
        // Focus starts on the phone field, which is the first value checked.
        mPhoneAccountEditText.requestFocus();

        // get password
        mPhonePasswordEditText = (EditText) phoneRegisterFragmentView.findViewById(R.id.et_register_phone_password);
        mPhonePasswordEditText.setOnEditorActionListener(this);

        // get verify code
        mVerificationCodeEditText = (EditText) phoneRegisterFragmentView.findViewById(R.id.et_register_phone_verify_code);
        mVerificationCodeEditText.setOnEditorActionListener(this);
        mGetVerificationCodeBtn = (TextView) phoneRegisterFragmentView.findViewById(R.id.tv_get_verify_code);
        mGetVerificationCodeBtn.setOnClickListener(this);

        // register phone number
        mRegisterBtn = (Button) phoneRegisterFragmentView.findViewById(R.id.btn_register_phone);
        mRegisterBtn.setOnClickListener(this);

        showPassword = (ImageView) phoneRegisterFragmentView.findViewById(R.id.iv_register_show_password);
        showPassword.setOnClickListener(this);

        mScrollView = (ScrollView) phoneRegisterFragmentView.findViewById(R.id.sv_register_phone);
        // Text watchers are attached only after all three fields have been looked up, since each
        // watcher is given its own field.
        initListener();
        return phoneRegisterFragmentView;
    }

    private void initListener() {
        // monitor the input into the edit text
        setOnTextChangeListener(mPhoneAccountEditText, mPhonePasswordEditText, mVerificationCodeEditText);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the password field reacts: its editor action runs the full validation to flag a bad
        // field but sends no request. Returning false leaves the default handling of the action in
        // place.
        switch (v.getId()) {
            case R.id.et_register_phone_password:
                onRegisterCheck();
            default:
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verify_code:
                // Asking for a code needs only a valid phone number; the countdown starts and the
                // button is disabled before any reply arrives.
                if (onPreRegisterCheck()) {
                    showCountDown();
                    mUserProcessor.preRegister(mPhoneAccount, mPhonePassword);
                    DialogHelper.showProgressDialog2(getActivity(), R.string.loading);
                }
                break;
            case R.id.btn_register_phone:
                // Because of short-circuit order, the attempt limit and its toast are reached only
                // after every field passes validation.
                if (onRegisterCheck() && canSendRegisterRequest()) {
                    // The button stays disabled until onRegister enables it again, so a second tap
                    // cannot send another request while one is pending.
                    mRegisterBtn.setEnabled(false);
                    mUserProcessor.registerByPhone(mPhoneAccount, mPhonePassword, mVerificationCode);
                    DialogHelper.showProgressDialog2(getActivity(), R.string.loading);
                    // The attempt is counted when the request is sent, so successful attempts
                    // count too.
                    mVerificationCount++;
                }
                break;
            case R.id.iv_register_show_password:
                passwordState(isShowPassword);
                break;
        }
    }

    /**
     * Warning flags read by the refresh methods below; the checks set them to true just before
     * refreshing the matching field.
     */
    boolean isWarningAccount = false;

    boolean isWarningPassword = false;

    boolean isWarningVerify = false;

    /**
     * 刷新账号输入框背景
     */
    final void refreshAccountView() {
        if (isWarningAccount) {
            mPhoneAccountEditText.setBackgroundResource(R.drawable.bg_edit_box_warning);
        } else {
            mPhoneAccountEditText.setBackgroundResource(R.drawable.bg_edit_box_normal);
        }
    }

    /**
     * 刷新密码输入框背景
     */
    final void refreshPasswordView() {
        if (isWarningPassword) {
            mPhonePasswordEditText.setBackgroundResource(R.drawable.bg_edit_box_warning);
        } else {
            mPhonePasswordEditText.setBackgroundResource(R.drawable.bg_edit_box_normal);
        }
    }

    /**
     * 刷新验证码输入框背景
     */
    final void refreshVerifyView() {
        if (isWarningVerify) {
            mVerificationCodeEditText.setBackgroundResource(R.drawable.bg_edit_box_warning);
        } else {
            mVerificationCodeEditText.setBackgroundResource(R.drawable.bg_edit_box_normal);
        }
    }

    /**
     * show or hide the password
     *
     * @param isShowPassword
     *            if show the password
     */
    private void passwordState(boolean isShowPassword) {
        // Plain text is shown when the flag is true, then the flag is inverted so the next tap
        // masks the password again.
        if (isShowPassword) {
            mPhonePasswordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPassword.setImageResource(R.drawable.password_show);
            this.isShowPassword = false;
        } else {
            mPhonePasswordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPassword.setImageResource(R.drawable.password_hide);
            this.isShowPassword = true;
        }
        // Puts the cursor at the end of the text after the transformation method changes.
        mPhonePasswordEditText.setSelection(mPhonePasswordEditText.getText().toString().length());
    }
    /**
     * number of register attempts, starting at 1
     */
    private int mVerificationCount = 1;

    /**
     * whether can send registered request
     */
    private boolean canSendRegisterRequest() {
        // Example: after three sends the counter is 4, which is more than 3, so the request is
        // blocked with the code-unavailable toast.
        if (mVerificationCount > MAX_VERIFY_COUNT) {// too many register attempts
            DialogHelper.showShortToastRes(getActivity(), R.string.verify_code_not_available);
            return false;
        }
        return true;
    }

    private boolean onPreRegisterCheck() {

        // An empty number and a malformed number get the same warning, focus and toast, and the
        // first failing test returns at once.
        if (StringUtils.isNullOrEmpty(mPhoneAccount)) {// empty phone number
            isWarningAccount = true;
            refreshAccountView();
            mPhoneAccountEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.valid_phone_number);
            return false;
        }

        // valid phone number
        if (!AppUtils.isPhoneNumber(mPhoneAccount)) {
            isWarningAccount = true;
            refreshAccountView();
            mPhoneAccountEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.valid_phone_number);
            return false;
        }

        return true;
    }

    private boolean onRegisterCheck() {
        // Checks run in a fixed order (phone number, code, empty password, password format) and
        // stop at the first failure, so each call flags at most one field.
        if (!onPreRegisterCheck()) {
            return false;
        }

        // empty verify code
        if (StringUtils.isNullOrEmpty(mVerificationCode)) {
            isWarningVerify = true;
            refreshVerifyView();
            mVerificationCodeEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.verify_code_not_empty);
            return false;
        }

        // empty password
        if (StringUtils.isNullOrEmpty(mPhonePassword)) {
            isWarningPassword = true;
            refreshPasswordView();
            mPhonePasswordEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.not_empty_password);
            return false;

        }

        // check password format
        if (!AppUtils.isValidPassword(mPhonePassword)) {
            isWarningPassword = true;
            refreshPasswordView();
            mPhonePasswordEditText.requestFocus();
            DialogHelper.showShortToastRes(getActivity(), R.string.valid_password);
            return false;
        }
        return true;
    }

    @Override
    public void onLogin(boolean success, String name, String errMsg) {
        // do nothing
    }

    @Override
    public void logout(boolean success) {
        // do nothing
    }

    @Override
    public void onRegister(boolean registerSuccess, String errMsg) {
        // Both outcomes close the progress dialog and record a tracking toast with the success or
        // failure text.
        DialogHelper.dismissProgressDialog2(getActivity());
        ToastUtils.reset();
        ToastUtils.track(getActivity(), registerSuccess ? R.string.register_success : R.string.register_fail);
        if (registerSuccess) {
            DialogHelper.showShortToast(getActivity(), errMsg);
            getActivity();
            // The phone number is saved as the account before the host is told; the cast requires
            // the host activity to be a RegisterActivity.
            PreferenceUtils.saveAccount(true, mPhoneAccount, null);
            ((RegisterActivity) getActivity()).onRegisterSuccess();
        } else {
            // A generic message is shown when the server gives none.
            DialogHelper.showShortToast(getActivity(), StringUtils.isNullOrEmpty(errMsg) ? getString(R.string.register_general_error) : errMsg);
        }
        // Runs on both outcomes and undoes the disable done in onClick.
        mRegisterBtn.setEnabled(true);
    }

    @Override
    public void onPreRegister(boolean getCodeSuccess, int errCode) {
        DialogHelper.dismissProgressDialog2(getActivity());
        // On success, focus moves to the code field so the user can type the code received.
        if (getCodeSuccess) {// send verification code success
            DialogHelper.showShortToastRes(getActivity(), R.string.error_get_register_code_success);
            mVerificationCodeEditText.requestFocus();
        } else if (710118 == errCode) {// phone number has been registered
            // The remaining time is set to zero before the message is posted to the countdown
            // handler, so no seconds are left for a number already registered.
            mCurrentTime = 0;
            mHandler.sendEmptyMessage(0);
            ToastUtils.showAlert(getActivity(), getString(R.string.title_get_register_code),
                    getString(R.string.error_register_phone_number_registered), getString(R.string.dialog_ok));
        } else {// others
            // Any other error code gets the generic code-unavailable toast.
            DialogHelper.showShortToastRes(getActivity(), R.string.verify_code_not_available);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The password is cleared on every resume, including the first, so coming back to this
        // screen always needs it typed again.
        if (mPhonePasswordEditText != null) {
            mPhonePasswordEditText.setText(null);
            mPhonePassword = null;
        }

        // Restores the countdown display if one is still running. For example, with 42 seconds
        // left the button stays disabled and shows the tip text formatted with 42.
        if (mCurrentTime > 0) {
            mGetVerificationCodeBtn.setEnabled(false);
            if (getActivity() != null) {
                mGetVerificationCodeBtn.setText(getActivity().getResources().getString(R.string.count_down_tips, mCurrentTime));
            }
        }
    }

    /**
     * add input watcher for edit text
     */
    private void setOnTextChangeListener(EditText... editTexts) {
        for (EditText editText : editTexts) {
            // Each field gets its own watcher, which holds the fragment and that field.
            editText.addTextChangedListener(new PhoneRegisterTextWatcher(this, editText));
        }
    }

    /**
     * Seconds left in the code-request countdown, where 0 means none is running, as onResume
     * assumes. The field is package-private, so code elsewhere in this package can read or change
     * it.
     */
    int mCurrentTime = 0;

    /**
     * start the count down of the verification code button
     */
    private void showCountDown() {
        mGetVerificationCodeBtn.setEnabled(false);
        mCurrentTime = MAX_COUNT_DOWN;
        // Message 0 is sent at once, with no delay.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so no countdown step runs after
        // the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // destroy the user processor
        mUserProcessor.destroy();
        // The keyboard is hidden for both fields that can hold focus at the end.
        AppUtils.hideSoftInput(getActivity(), mPhonePasswordEditText);
        AppUtils.hideSoftInput(getActivity(), mPhoneAccountEditText);
    }

}
