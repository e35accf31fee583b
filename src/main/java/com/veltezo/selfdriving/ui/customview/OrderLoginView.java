/*
 * Builds the login form for the order flow and forwards its work to three processors, each of
 * which calls back into this view as its listener. login shows a progress dialog and passes the
 * credentials to the user processor. onLogin then either saves the login state and asks the
 * LoginViewListener to move on to booking, or shows an error, closes the dialog and re-enables the
 * bottom action. The result of a registration-phone check shows or hides the captcha block and
 * sets the captchaShown flag that callers read. The captcha button starts a 60-second countdown
 * driven by countdownHandler, so destroy must be called to release the processors and stop that
 * handler.
 */
package com.veltezo.selfdriving.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.book.CheckRegisterInputPhone;
import com.veltezo.selfdriving.processor.RegisterPhoneListener;
import com.veltezo.selfdriving.processor.RegisterPhoneProcessor;
import com.veltezo.selfdriving.processor.ResetPasswordListener;
import com.veltezo.selfdriving.processor.ResetPasswordProcessor;
import com.veltezo.selfdriving.processor.UserListener;
import com.veltezo.selfdriving.processor.UserProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;

/**
 * Login view used in the order flow.
 */
@SuppressLint("NewApi")
public class OrderLoginView extends LinearLayout implements View.OnClickListener, RegisterPhoneListener,
        ResetPasswordListener, UserListener
{
    ImageView phoneHintIcon;

    ImageView clearPhoneButton;

    ImageView passwordHintIcon;

    ImageView clearPasswordButton;

    EditText phoneInput;

    EditText passwordInput;

    View captchaLayout;

    EditText captchaInput;

    TextView getCaptchaButton;

    ImageView extraHintIcon;

    ImageView clearExtraButton;

    EditText extraInput;

    /**
     * Seconds left on the captcha button; onClick sets it to 60 before the first countdown message
     * is sent to the handler that holds this view.
     */
    int countdownSeconds;

    /**
     * Built with this view; message 0 drives the countdown, and destroy removes pending messages
     * and then sets this field to null, so no countdown may start afterwards.
     */
    Handler countdownHandler = new OrderLoginCountdownHandler(this);

    /**
     * May be null; every callback checks it before notifying.
     */
    LoginViewListener listener;

    /**
     * Used for registration-phone checks, whose answers arrive in onRegisterPhoneChecked.
     */
    RegisterPhoneProcessor loginProcessor;

    private View rootView;

    /**
     * Used for login, whose result arrives in onLogin.
     */
    private UserProcessor phoneCheckProcessor;

    /**
     * Used to request the SMS code, whose result arrives in onReset.
     */
    private ResetPasswordProcessor smsCodeProcessor;

    private View titleLayout;

    private TextView titleText;

    private View firstDivider;

    private View secondDivider;

    /**
     * Mirrors the captcha block's visibility as set by the last call to onRegisterPhoneChecked;
     * false until that first call.
     */
    boolean captchaShown;

    public OrderLoginView(Context context)
    {
        super(context);

        initViews();
        initServices();
    }

    public OrderLoginView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
        initServices();
    }

    public OrderLoginView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews();
        initServices();
    }

    /**
     * Asks the server whether the given phone number can be registered.
     */
    static void checkPhone(OrderLoginView view, String phoneNumber)
    {
        // Wraps the number in a CheckRegisterInputPhone for the view's loginProcessor; the answer
        // comes back through onRegisterPhoneChecked on the same view.
        CheckRegisterInputPhone phone = new CheckRegisterInputPhone();
        phone.setPhoneNum(phoneNumber);
        view.loginProcessor.checkRegisterPhone(phone);
    }

    private void initServices()
    {
        // Each processor registers this view as its listener, so all results come back through the
        // callback methods below.
        loginProcessor = new RegisterPhoneProcessor(getContext());
        loginProcessor.registerListener(this);

        phoneCheckProcessor = new UserProcessor(getContext());
        phoneCheckProcessor.registerListener(this);

        smsCodeProcessor = new ResetPasswordProcessor(getContext());
        smsCodeProcessor.registerListener(this);

    }

    private void initViews()
    {
        // Inflating with this view as the root attaches the layout and returns this view, so
        // rootView.findViewById and findViewById search the same tree.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.order_login, this);
        phoneHintIcon = (ImageView) rootView.findViewById(R.id.iv_phone_hint_icon);
        clearPhoneButton = (ImageView) rootView.findViewById(R.id.iv_clear_phone);

        passwordHintIcon = (ImageView) rootView.findViewById(R.id.iv_password_hint_icon);
        clearPasswordButton = (ImageView) rootView.findViewById(R.id.iv_clear_password);

        phoneInput = (EditText) rootView.findViewById(R.id.et_phone_number);
        // Each watcher gets this view and the field it watches, so a single watcher class serves
        // all three inputs.
        phoneInput.addTextChangedListener(new OrderLoginWatcher(this, phoneInput));

        passwordInput = (EditText) rootView.findViewById(R.id.et_password);
        passwordInput.addTextChangedListener(new OrderLoginWatcher(this, passwordInput));

        titleLayout = findViewById(R.id.ll_title_layout);
        titleText = (TextView) findViewById(R.id.tv_title);
        firstDivider = findViewById(R.id.v_first_divider);
        secondDivider = findViewById(R.id.v_second_divider);

        extraHintIcon = (ImageView) rootView.findViewById(R.id.iv_user_hint_icon);
        clearExtraButton = (ImageView) rootView.findViewById(R.id.iv_clear_user_name);
        extraInput = (EditText) rootView.findViewById(R.id.et_user_name);
        extraInput.addTextChangedListener(new OrderLoginWatcher(this, extraInput));

        captchaLayout = rootView.findViewById(R.id.rl_captcha);
        captchaInput = (EditText) rootView.findViewById(R.id.et_captcha);
        getCaptchaButton = (TextView) rootView.findViewById(R.id.tv_get_captcha);

        // Sets each hint icon once from the field's current text: shown when the field is empty,
        // hidden otherwise.
        if (phoneInput.getText().toString().length() == 0)
        {
            phoneHintIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            phoneHintIcon.setVisibility(View.GONE);
        }
        if (passwordInput.getText().toString().length() == 0)
        {
            passwordHintIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            passwordHintIcon.setVisibility(View.GONE);
        }
        if (extraInput.getText().toString().length() == 0)
        {
            extraHintIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            extraHintIcon.setVisibility(View.GONE);
        }

        if (AppSettings.isVerboseLogging())
        {
            phoneInput.setText(AppSettings.getRealName());
            passwordInput.setText(AppSettings.getPhoneNumber());
        }

        // The three clear buttons and the captcha button share onClick; the null check lets the
        // layout omit any of them.
        for (View button : new View[] {
                clearPhoneButton, clearPasswordButton, clearExtraButton, getCaptchaButton
        })
        {
            if (button != null)
            {
                button.setOnClickListener(this);
            }
        }
    }

    /**
     * Releases all three processors and stops any countdown that is still running.
     */
    public final void destroy()
    {
        loginProcessor.destroy();
        phoneCheckProcessor.destroy();
        smsCodeProcessor.destroy();

        if (countdownHandler.hasMessages(0))
        {
            countdownHandler.removeMessages(0);
        }
        countdownHandler = null;
    }

    public final void setListener(LoginViewListener listener)
    {
        this.listener = listener;
    }

    public final void login(String username, String password)
    {
        // The dialog is dismissed in onLogin only on failure; the success path hands control to
        // the listener without dismissing it.
        DialogHelper.showProgressDialog2(getContext(), R.string.processing);
        phoneCheckProcessor.login(username, password);
    }

    @Override
    public final void onRegisterPhoneChecked(boolean canRegister)
    {
        // true shows the captcha block, focuses its input and tells the listener to switch the
        // bottom text; false hides the block and tells the listener to switch it back.
        if (canRegister)
        {
            captchaLayout.setVisibility(View.VISIBLE);
            captchaShown = true;
            captchaInput.requestFocus();
            if (listener != null)
            {
                listener.onBottomTextChanged(true);
            }
        }
        else
        {
            captchaLayout.setVisibility(View.GONE);
            captchaShown = false;
            if (listener != null)
            {
                listener.onBottomTextChanged(false);
            }
        }
    }

    public final boolean isCaptchaShown()
    {
        return captchaShown;
    }

    public final String getPhone()
    {
        // The getters trim surrounding whitespace, so a field holding " abc " returns "abc".
        return phoneInput.getText().toString().trim();
    }

    public final String getPassword()
    {
        return passwordInput.getText().toString().trim();
    }

    public final String getCaptcha()
    {
        return captchaInput.getText().toString().trim();
    }

    /**
     * The registration and logout callbacks are required by the listener interfaces but have no
     * work to do in this view.
     */
    @Override
    public void onPreRegister(boolean succeed, int timeCost)
    {
    }

    @Override
    public void onRegister(boolean succeed, String resultMessage)
    {
    }

    @Override
    public void onLogin(boolean succeed, String username, String password)
    {
        // On success the credentials go to PreferenceUtils before the listener moves on to
        // booking.
        if (succeed)
        {
            AppUtils.trackEvent(getContext(), R.string.login_success);
            PreferenceUtils
                    .saveLoginState(succeed, username,
                            password);
            if (listener != null)
            {
                listener.loginToBook();
            }
        }
        else
        {
            // On failure the event is tracked, a toast is shown, the dialog is closed and the
            // bottom action is enabled again so the user can retry.
            AppUtils.trackEvent(getContext(), R.string.login_fail);
            DialogHelper.showShortToastRes(getContext(), R.string.msg_authorization_error);
            DialogHelper.dismissProgressDialog2(getContext());
            if (listener != null)
            {
                listener.onBottomEnabled(true);
            }
        }
    }

    @Override
    public void logout(boolean succeed)
    {
    }

    @Override
    public void onReset(boolean succeed)
    {
        // Shows a toast for whether the SMS code request was accepted; the countdown continues
        // either way.
        if (succeed)
        {
            DialogHelper.showShortToastRes(getContext(), R.string.msg_captcha_sent);
        }
        else
        {
            DialogHelper.showShortToastRes(getContext(), R.string.msg_captcha_sent_fail);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_get_captcha:
                String phoneNumber = passwordInput.getText().toString();
                smsCodeProcessor.resetByPhone(phoneNumber);
                // Disables the button and shows 60 as its label before the first tick; sending
                // message 0 hands the countdown over to the handler.
                countdownSeconds = 60;
                getCaptchaButton.setEnabled(false);
                getCaptchaButton.setText(String.valueOf(countdownSeconds));
                getCaptchaButton.setTextColor(getResources().getColor(R.color.color_login_disable_text));
                countdownHandler.sendEmptyMessage(0);
                break;

            case R.id.iv_clear_user_name:
                // Each clear button empties only its own field.
                extraInput.setText("");
                break;

            case R.id.iv_clear_password:
                passwordInput.setText("");
                break;

            case R.id.iv_clear_phone:
                phoneInput.setText("");
                break;

            default:
                break;
        }
    }
}
