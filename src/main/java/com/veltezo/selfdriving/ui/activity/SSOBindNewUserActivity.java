/*
 * Completes a social binding for a phone number that has no account yet, by checking a
 * verification code the user enters. Two processors, one that resends the code and one that checks
 * it, report back through this activity's callbacks. A check reply with result code 1 saves the
 * login and goes to the home tab. Other codes show an error and keep the user here. Every check
 * outcome records the bind status through AppUtils.setSsoBindStatus. A non-null check reply or a
 * failed check disables the resend link and starts a one-second Timer, and cancelTimer stops it
 * and resets the countdown.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.model.entity.sso.SSOCheckValidateCodeResponse;
import com.veltezo.selfdriving.model.entity.sso.SSOResendValidateCodeResponse;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.SSOCheckValidateCodeListener;
import com.veltezo.selfdriving.processor.SSOCheckValidateCodeProcessor;
import com.veltezo.selfdriving.processor.SSOResendValidateCodeListener;
import com.veltezo.selfdriving.processor.SSOResendValidateCodeProcessor;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for binding a new user.
 */
public class SSOBindNewUserActivity extends BaseActivity implements SSOCheckValidateCodeListener,
        SSOResendValidateCodeListener {
    EditText mEdtValidataCode = null;

    private Button mBtnOkay = null;

    TextView mResendCode = null;

    private TextView mTxtHeader = null;

    private int mSSOPlatformId;

    SSOResendValidateCodeProcessor mResendCodeProcessor = null;

    SSOCheckValidateCodeProcessor mCheckCodeProcessor = null;

    SSOUserSocialIdentity mUserIdentity = null;

    String mPhoneNum = null;

    /**
     * The task scheduled by startTimerTask; a new one is created on every start.
     */
    private TimerTask mTimerTask = null;

    Timer mTimer = null;

    /**
     * Countdown counter that starts at 10; ONE_MINUTE also holds 10, so cancelTimer restores the
     * starting count.
     */
    int mTimeTick = 10;

    private static final int ONE_MINUTE = 10;

    private static final int UPDATE = 1;

    /**
     * Set from the sso_re string in initContentView and empty before that.
     */
    String mResendText = "";

    /**
     * Handler built with this activity as ResendCodeHandler.
     */
    Handler mResendHandler = new ResendCodeHandler(this);

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sso_bind_registration;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            mSSOPlatformId = intent.getIntExtra("social_plt_id", -1);
            mPhoneNum = intent.getStringExtra("user_social_pohonenum");
            mUserIdentity = (SSOUserSocialIdentity) intent.getSerializableExtra("user_social_identity");

            // Both the identity and the phone number are required; either one missing closes the
            // screen.
            if (mUserIdentity == null || mPhoneNum == null) {
                finish();
            }
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mTxtHeader = (TextView) findViewById(R.id.tv_header);
        mTxtHeader.setText(R.string.sso_bind_phone_title);

        mEdtValidataCode = (EditText) findViewById(R.id.et_validate_code);
        mResendCode = (TextView) findViewById(R.id.tv_resend_code);
        mResendCode.setOnClickListener(new SSOBindNewUserResendListener(this));

        mBtnOkay = (Button) findViewById(R.id.btn_okay);
        mBtnOkay.setOnClickListener(new SSOBindNewUserVerifyListener(this));

        mResendCodeProcessor = new SSOResendValidateCodeProcessor(getApplicationContext());
        mResendCodeProcessor.registerListener(this);

        mCheckCodeProcessor = new SSOCheckValidateCodeProcessor(getApplicationContext());
        mCheckCodeProcessor.registerListener(this);

        mResendText = getString(R.string.sso_re);
    }

    @Override
    public void onResendSuccess(SSOResendValidateCodeResponse result) {
        // The resend link is enabled again after both success and failure, so the user can request
        // another code.
        mResendCode.setEnabled(true);
        if (result != null) {
            // A null success reply re-enables the link but shows no toast.
            Toast.makeText(getApplicationContext(), R.string.sso_re_desc, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResendFailed(HttpException exception) {
        mResendCode.setEnabled(true);
        Toast.makeText(getApplicationContext(), R.string.sso_re_server_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCheckSuccess(SSOCheckValidateCodeResponse result) {
        // The resend link is disabled for every check reply, including a null one.
        mResendCode.setEnabled(false);
        if (result == null) {
            // A null reply records the binding as failed but starts no timer, so the link stays
            // disabled.
            AppUtils.setSsoBindStatus(this, mSSOPlatformId, false);
        } else {
            // The countdown starts before the code is handled, including code 1, where the
            // activity then finishes.
            startTimerTask();
            // Only code 1 logs in and goes home. Code 2 and any other code keep the user here to
            // retry.
            switch (result.getResultCode()) {
                case 1:
                    Toast.makeText(getApplicationContext(), R.string.sso_bind_ok, Toast.LENGTH_LONG).show();
                    // login info must be non-null for code 1, because the phone number and real
                    // name are read from it without a check.
                    PreferenceUtils.saveLoginInfo(true, result.getLoginInfo().getPhoneNum(),
                            result.getLoginInfo().getRealName());
                    jumpToHomeActivity(HomeTabType.HOME);
                    finish();
                    break;
                case 2:
                    Toast.makeText(getApplicationContext(), R.string.sso_bind_error, Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), R.string.sso_bind_server_error, Toast.LENGTH_LONG).show();
                    break;
            }
            // Records true only for code 1, so code 2 or an unknown code such as 5 records false.
            AppUtils.setSsoBindStatus(this, mSSOPlatformId, result.getResultCode() == 1);
        }
    }

    @Override
    public void onCheckFailed(HttpException exception) {
        AppUtils.setSsoBindStatus(this, mSSOPlatformId, false);
        // Shows the exception's toString, or the literal "server error" when no exception was
        // passed.
        Toast.makeText(getApplicationContext(), exception != null ? exception.toString() : "server error",
                Toast.LENGTH_LONG).show();
        mResendCode.setEnabled(false);
        startTimerTask();
    }

    /**
     * Each call creates a new Timer and overwrites the fields. The first tick comes after 1000 ms
     * and then one every 1000 ms.
     */
    private void startTimerTask() {
        mTimer = new Timer();
        mTimerTask = new ResendCodeTimerTask(this);
        mTimer.scheduleAtFixedRate(mTimerTask, 1000, 1000);
    }

    /**
     * Cancels the current timer and clears the field, so a second call does nothing. It also
     * resets mTimeTick to 10 for the next countdown.
     */
    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimeTick = ONE_MINUTE;
    }
}
