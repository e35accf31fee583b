/*
 * Binds a social identity to an existing account by logging in with that account's password. The
 * platform id, phone number and identity come from the launching intent, and the screen closes
 * when the phone number or identity is missing. Tapping okay is handled by a separate listener,
 * and SSOBindLoginProcessor reports the login outcome back here. Every outcome records the bind
 * status. Only a successful login also saves the login info, may start the group chat service, and
 * jumps to the home tab.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.model.entity.sso.SSOBindLoginResponse;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;
import com.veltezo.selfdriving.processor.SSOBindLoginListener;
import com.veltezo.selfdriving.processor.SSOBindLoginProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;

/**
 * need to bind the user activity
 */
public class SSOBindOldUserActivity extends BaseActivity implements SSOBindLoginListener {
    private TextView mTxtHeader = null;

    /**
     * The password input, held as a TextView and left package-private, with no private modifier.
     */
    TextView mTxtPassword = null;

    private Button mBtnOkay = null;

    private int mSSOPlatformId;

    SSOBindLoginProcessor mBindLoginProcessor = null;

    String mPhoneNum;

    SSOUserSocialIdentity mUserIdentity;

    private TextView mForgetPass;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sso_bind_login;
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
        mTxtPassword = (TextView) findViewById(R.id.et_password);
        mBtnOkay = (Button) findViewById(R.id.btn_okay);
        mBtnOkay.setOnClickListener(new SSOBindOldUserBindListener(this));

        // The processor's listener is set up during view setup, before the okay button can be
        // tapped.
        mBindLoginProcessor = new SSOBindLoginProcessor(getApplicationContext());
        mBindLoginProcessor.registerListener(this);

        mForgetPass = (TextView) findViewById(R.id.tv_forget_password);
        // Forgotten-password taps go to a reset listener built with this activity.
        mForgetPass.setOnClickListener(new SSOBindOldUserResetListener(this));
    }

    @Override
    public void onBindLoginSuccess(SSOBindLoginResponse result) {
        // Success needs a non-null reply with getIsSuccess true. A null reply or a false flag
        // shows the error toast and records the binding as failed.
        if (result != null && result.getIsSuccess()) {
            AppUtils.setSsoBindStatus(this, mSSOPlatformId, true);
            Toast.makeText(getApplicationContext(), R.string.sso_bind_login_success, Toast.LENGTH_SHORT).show();
            // login info must be non-null here, because the phone number and real name are read
            // from it without a check.
            PreferenceUtils.saveLoginInfo(true, result.getLoginInfo().getPhoneNum(), result.getLoginInfo()
                    .getRealName());
            // The chat service is started before leaving for the home tab.
            startGroupChat();

            jumpToHomeActivity(HomeTabType.HOME);
            finish();
        } else {
            Toast.makeText(getApplicationContext(), R.string.sso_bind_login_error_message, Toast.LENGTH_SHORT).show();
            AppUtils.setSsoBindStatus(this, mSSOPlatformId, false);
        }
    }

    @Override
    public void onBindLoginFailed(String message) {
        // The processor's message is shown as given, and the binding is recorded as failed.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        AppUtils.setSsoBindStatus(this, mSSOPlatformId, false);
    }

    private void startGroupChat(){
        // The group chat service is started only when the verbose logging setting is on, with the
        // action "action_groupchat_init".
        if (AppSettings.isVerboseLogging()) {
            Intent intent = new Intent(getApplicationContext(), GroupChatService.class);
            intent.setAction("action_groupchat_init");
            startService(intent);
        }
    }
}
