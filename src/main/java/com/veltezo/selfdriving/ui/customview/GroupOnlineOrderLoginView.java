package com.veltezo.selfdriving.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.book.CheckRegisterInputPhone;
import com.veltezo.selfdriving.processor.RegisterPhoneListener;
import com.veltezo.selfdriving.processor.RegisterPhoneProcessor;
import com.veltezo.selfdriving.processor.ResetPasswordListener;
import com.veltezo.selfdriving.processor.UserListener;
import com.veltezo.selfdriving.processor.UserProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * The view is displayed on the bottom of order fill activity
 * User can login here and input the password
 */
@SuppressLint("NewApi")
public class GroupOnlineOrderLoginView extends LinearLayout implements View.OnClickListener, RegisterPhoneListener,
        ResetPasswordListener, UserListener {
    // root view
    private View mView;

    // listener to notify bottom button enabled status
    GroupOnlineOrderLoginListener bottomListener;

    // mobile no EditText
    EditText phoneField;

    // remove phoneNum button
    ImageView clearPhoneImageView;

    // pwd EditText
    EditText passwordField;

    // remove pwd button
    ImageView clearPasswordImageView;

    // area which need to be checked
    private View bottomLayout;

    // Tips of the password
    private TextView descriptTextView;

    // bottom layout for is user's phone
    private View bottomLayoutTopView;

    private View bottomLayoutBottomView;

    // Mobile no. of registered user
    View loginLayout;

    // remove name button
    ImageView clearNameImageView;

    // dynamic pwd
    EditText passwordField2;

    // name EditText
    EditText nameField;
    
    // dynamic submit bt
    private TextView submitTextView;

    // RegisterProcessor
    RegisterPhoneProcessor registerProcessor;

    // Mobile no. of registered user
    View registerLayout;

    // checkbox to declare agreeing
    private CheckBox cbAgree;

    private UserProcessor resetProcessor;

    // the flag of the if it is logged
    private boolean isLogin;

    /**
     * Views are built before the processors register this view as their listener, because the
     * callbacks use those views.
     */
    public GroupOnlineOrderLoginView(Context context) {
        super(context);
        initViews();
        initProcessor();
    }

    /**
     * Both processors report back to this view. releaseProcessors must be called to destroy them.
     */
    private void initProcessor() {
        registerProcessor = new RegisterPhoneProcessor(getContext());
        registerProcessor.registerListener(this);

        resetProcessor = new UserProcessor(getContext());
        resetProcessor.registerListener(this);
    }

    public GroupOnlineOrderLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initProcessor();
    }


    public GroupOnlineOrderLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initProcessor();
    }

    /**
     * check whether the phone number is registered
     * @param view          the login view
     * @param phoneNumber   the phone number to check
     */
    static void checkPhoneRegistered(GroupOnlineOrderLoginView view, String phoneNumber) {
        // The answer comes back through onRegisterPhoneChecked, because this view is the
        // registered listener.
        CheckRegisterInputPhone phone = new CheckRegisterInputPhone();
        phone.setPhoneNum(phoneNumber);
        view.registerProcessor.checkRegisterPhone(phone);
    }

    /**
     * fillOrder init views
     */
    private void initViews() {
        // Inflating with this view as the root attaches the layout to it. So lookups through mView
        // and through findViewById reach the same children.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_nearby_order_fill_bottom, this);
        ((ImageView) mView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.mobile_icon);
        ((TextView) mView.findViewById(R.id.tv_title)).setText(R.string.order_fill_phone_text);

        clearPhoneImageView = (ImageView) mView.findViewById(R.id.iv_clear_phone);
        clearPasswordImageView = (ImageView) mView.findViewById(R.id.iv_clear_passwd);

        phoneField = (EditText) mView.findViewById(R.id.et_phone);
        // Each watcher is given the field it watches, so one watcher class serves all three
        // inputs.
        phoneField.addTextChangedListener(new GroupOnlineOrderLoginWatcher(this, phoneField));

        passwordField = (EditText) mView.findViewById(R.id.et_passwd);
        passwordField.addTextChangedListener(new GroupOnlineOrderLoginWatcher(this, passwordField));

        bottomLayout = findViewById(R.id.ll_bottom);
        descriptTextView = (TextView) findViewById(R.id.tv_description);
        bottomLayoutTopView = findViewById(R.id.view_order_fill_bottom_top);
        bottomLayoutBottomView = findViewById(R.id.view_order_fill_bottom_bottom);
        clearNameImageView = (ImageView) mView.findViewById(R.id.iv_clear_code);
        nameField = (EditText) mView.findViewById(R.id.et_name);
        nameField.addTextChangedListener(new GroupOnlineOrderLoginWatcher(this, nameField));

        loginLayout = mView.findViewById(R.id.rl_password);
        passwordField2 = (EditText) mView.findViewById(R.id.et_passwd_2);
        
        submitTextView = (TextView) mView.findViewById(R.id.tv_submit);
        
        registerLayout = findViewById(R.id.llt_register);
        cbAgree = (CheckBox) findViewById(R.id.cb_agree);

        // When verbose logging is on, the fields are prefilled from AppSettings values.
        if (AppSettings.isVerboseLogging()) {
            phoneField.setText(AppSettings.getRealName());
            passwordField.setText(AppSettings.getPhoneNumber());
        }
        
        // Entries can be null because findViewById returns null for an id the layout lacks. Null
        // entries get no listener.
        View[] array = { clearPhoneImageView, clearPasswordImageView, clearNameImageView, submitTextView };
        for (int i = 0; i < array.length; i ++) {
            if (array[i] != null) {
                array[i].setOnClickListener(this);
            }
        }
    }

    /**
     * Release resource
     */
    public final void releaseProcessors() {
        // Both processors are always created in the constructors, so neither reference is null
        // here.
        registerProcessor.destroy();
        resetProcessor.destroy();
    }

    /**
     * Set view operation listener
     * 
     * @param listener
     *            the bottom listener
     */
    public final void setBottomListener(GroupOnlineOrderLoginListener listener) {
        bottomListener = listener;
    }
    
    /**
     * reset password
     * @param phone      the mobile phone number
     * @param newPwd     the new password to be set
     */
    public final void resetPassword(String phone, String newPwd) {
        // The progress dialog is dismissed at the start of onLogin.
        DialogHelper.showProgressDialog2(getContext(), R.string.login_waiting);
        resetProcessor.login(phone, newPwd);
    }

    /*
    * if phone exists show pwd input view 
    * else show the register view
    * */
    @Override
    public final void onRegisterPhoneChecked(boolean isRegistered) {
        // isLogin follows which panel is shown. True means the password panel is visible and the
        // register panel is hidden.
        if (isRegistered) {
            // phone is exists
            loginLayout.setVisibility(View.VISIBLE);
            registerLayout.setVisibility(View.GONE);
            isLogin = true;

            // phone number exists, select pwd edit
            passwordField2.requestFocus();
            // notify bottom text changed
            if (bottomListener != null) {
                // The bottom listener gets true for a registered number and false otherwise. It is
                // skipped when no listener is set.
                bottomListener.onBottomTextChanged(true);
            }
        } else {
            // phone is not exists show register
            loginLayout.setVisibility(View.GONE);
            isLogin = false;
            registerLayout.setVisibility(View.VISIBLE);
            if (bottomListener != null) {
                bottomListener.onBottomTextChanged(false);
            }
        }
    }
    
    /**
     * hide login panel if is already logged in
     */
    public final void hideLoginPanelIfLoggedIn() {
        // The panel is hidden only when verbose logging is on and the panel is currently visible.
        if (AppSettings.isVerboseLogging() && loginLayout.getVisibility() == View.VISIBLE) {
            loginLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Show bottom TextView
     */
    public final void showBottomButtons() {
        bottomLayoutTopView.setVisibility(View.VISIBLE);
        bottomLayoutBottomView.setVisibility(View.VISIBLE);
    }

    /**
     * whether the phone is registered and the login panel is shown
     */
    public final boolean isLoggedIn() {
        return isLogin;
    }

    /**
     * get the phone
     * @return mobile number
     */
    public final String getPhone() {
        // The getters return trimmed text, so a field holding only spaces returns an empty string.
        return phoneField.getText().toString().trim();
    }

    /**
     * get the password
     * @return password
     */
    public final String getPassword() {
        return passwordField.getText().toString().trim();
    }
    
    /**
     * get the code
     * @return  the code
     */
    public final String getCode() {
        return passwordField2.getText().toString().trim();
    }

    /**
     * get the name
     * @return real name
     */
    public final String getName() {
        return nameField.getText().toString().trim();
    }

    /**
     * get the agree block status
     * @return if has checked
     */
    public final boolean isAgreeChecked() {
        return cbAgree.isChecked();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_phone:
                // clear mobile no
                phoneField.setText("");
                break;
                
            case R.id.iv_clear_passwd:
                // clear password
                passwordField.setText("");
                break;
                
            case R.id.iv_clear_code:
                // clear name
                nameField.setText("");
                break;
            case R.id.tv_submit:
                resetPassword(getPassword(), getCode());
                break;
            default:
                break;
        }
    }

    /* (non-Javadoc)
     * @see com.veltezo.selfdriving.processor.RegisterPhoneListener#onPreRegister(boolean, int)
     */
    @Override
    public void onPreRegister(boolean success, int errorCode) {
        
    }

    /* (non-Javadoc)
     * @see com.veltezo.selfdriving.processor.RegisterPhoneListener#onRegister(boolean, java.lang.String)
     */
    @Override
    public void onRegister(boolean success, String error) {

    }

    /* (non-Javadoc)
     * @see com.veltezo.selfdriving.processor.ResetPasswordListener#onReset(boolean)
     */
    @Override
    public void onReset(boolean success) {
        if (success) {
            DialogHelper.showShortToastRes(getContext(), R.string.login_reset_success);
        } else {
            DialogHelper.showShortToastRes(getContext(), R.string.login_reset_failed);
        }
    }

    @Override
    public void onLogin(boolean isSuccess, String userId, String error) {
        // The dialog is dismissed before the outcome is checked, so it closes on both success and
        // failure.
        DialogHelper.dismissProgressDialog2(getContext());
        if (isSuccess) {
            AppUtils.trackEvent(getContext(), R.string.login_success);

            // The login result is saved only on success.
            PreferenceUtils.saveLoginResult(isSuccess, userId, error);

            if (bottomListener != null) {
                bottomListener.onBottomEnabled(true);
            }
            // fill in the phone number after login if it is empty
            if (StringUtils.isNullOrEmpty(phoneField.getText().toString())) {
                phoneField.setText(error);
            }
            
            // On success the password panel is hidden. On failure it is shown again so the user
            // can retry.
            loginLayout.setVisibility(View.GONE);
        } else {
            AppUtils.trackEvent(getContext(), R.string.login_failed);
            DialogHelper.showShortToastRes(getContext(), R.string.order_fill_login_failed);
            if (bottomListener != null) {
                bottomListener.onBottomEnabled(false);
            }
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void logout(boolean isSuccess) {

    }
}
