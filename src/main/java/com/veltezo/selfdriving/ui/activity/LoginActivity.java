/*
 * Signs a user in, either with an account and password or through a social platform, and
 * afterwards may open an activity the caller named. On the password path, onClick calls
 * loginSubmit, which checks the fields and calls UserProcessor.login; the result arrives in
 * onLogin. On the social path, onClick records the platform in mClickedSSO and starts
 * mSocialMgr.login. onLoginSuccess then sends the stored identity to SSOBindProcessor.
 * onBindRequestSuccess either completes the login for an already-bound account or asks for the
 * social profile, and both profile callbacks open SSOBindActivity. The CONTEXT_CLASS extra is kept
 * in mTargetActivity, passed on to registration and opened after a successful login.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.VeltezoApplication;
import com.veltezo.selfdriving.model.entity.sso.SSOBindResponse;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialIdentity;
import com.veltezo.selfdriving.model.entity.sso.SSOUserSocialProfile;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.SSOBindListener;
import com.veltezo.selfdriving.processor.SSOBindProcessor;
import com.veltezo.selfdriving.processor.UserListener;
import com.veltezo.selfdriving.processor.UserProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.social.LoginListener;
import com.veltezo.selfdriving.social.SocialAuthDispatcher;
import com.veltezo.selfdriving.social.SocialAuthRouter;
import com.veltezo.selfdriving.social.SocialIdentityStore;
import com.veltezo.selfdriving.social.UserInfoListener;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Receives callbacks from three sources: the social router (LoginListener, UserInfoListener), the
 * bind processor (SSOBindListener) and the user processor (UserListener).
 */
public class LoginActivity extends BaseActivity implements UserInfoListener, LoginListener, SSOBindListener,UserListener{

	/* external info indicate caller */
	public static final String CONTEXT_CLASS = "context_call_login";
	/**
	 * Platform of the last social button tapped: 0 qq, 1 weibo, 2 weixin (the numbering of
	 * SocialAuthRouter and the stored identities), as set in onClick. Every
	 * later social callback reads this value to look up the stored identity, so it is assigned
	 * before mSocialMgr.login is called.
	 */
	private int mClickedSSO = 0;
	
	ImageView mIdClearIv;
	ImageView mPassClearIv;
	
	Button mLoginBtn;
	EditText mTextLoginId;
	EditText mTextLoginPassword;
	
	private UserProcessor _userProcessor;
	
	SocialAuthDispatcher mSocialMgr = null;
	private SSOBindProcessor bindRequestProcessor = null;
	/**
	 * Fully qualified class name of the activity to open after a successful login; null or empty
	 * means none.
	 */
	private String mTargetActivity;

    /** indict register button is clicked */
	private boolean mIsRegisterClicked = false;
	
	/**
	 * Set true by loginSubmit when the password length is rejected; refreshPasswordView turns it
	 * into the warning background.
	 */
	boolean isWarningPassword;
	
	@Override
	protected int getContentLayout() {
		return R.layout.activity_login;
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		mTargetActivity = getIntent().getStringExtra(CONTEXT_CLASS);
	}

	/**
	 * Field initializers run before initContentView, so both watchers already exist when they are
	 * registered on the edit texts.
	 */
	private TextWatcher mIdTextWatcher = new LoginIdTextWatcher(this);
	
	private TextWatcher mPassTextWatcher = new LoginPasswordTextWatcher(this);
	
	@Override
	protected void initContentView() {
		super.initContentView();
		mTextLoginId = (EditText) findViewById(R.id.edit_login_id);
		mTextLoginPassword = (EditText) findViewById(R.id.edit_login_password);
		mTextLoginId.addTextChangedListener(mIdTextWatcher);
		mTextLoginPassword.addTextChangedListener(mPassTextWatcher);
		mLoginBtn = (Button) findViewById(R.id.btn_login);
		mIdClearIv = (ImageView) findViewById(R.id.iv_id_clear);
		mPassClearIv = (ImageView) findViewById(R.id.iv_pass_clear);
		
		mLoginBtn.setOnClickListener(this);
		mIdClearIv.setOnClickListener(this);
		mPassClearIv.setOnClickListener(this);

		TextView title = (TextView) findViewById(2131428338);
		title.setText(R.string.user_account);

        findViewById(R.id.text_reset_password_register).setOnClickListener(this);
        findViewById(R.id.text_register).setOnClickListener(this);
        findViewById(R.id.text_sso_qq).setOnClickListener(this);
        findViewById(R.id.text_sso_weixin).setOnClickListener(this);
        findViewById(R.id.text_back).setOnClickListener(this);
        findViewById(R.id.text_sso_weibo).setOnClickListener(this);
        // The router and both processors are created here, before any click can reach onClick,
        // which relies on them; registering this activity routes their results back to the
        // callbacks below.
        mSocialMgr = new SocialAuthRouter(this);
        bindRequestProcessor = new SSOBindProcessor(getApplicationContext());
        bindRequestProcessor.registerListener(this);
        _userProcessor = new UserProcessor(this);
        _userProcessor.registerListener(this);
    }

	/**
	 * login submit
	 */
	private void loginSubmit() {
		
		String account = mTextLoginId.getText().toString();
		// Trimming means an account of only spaces counts as empty and is shaken like a blank one.
		if (account == null || account.trim().length() == 0) {
			Animation shake;
			shake = AnimationUtils.loadAnimation(this, R.anim.shake_api);
			mTextLoginId.startAnimation(shake);
			mTextLoginId.requestFocus();
			return;
		}

		String password = mTextLoginPassword.getText().toString();
		// The password is not trimmed, so spaces count toward its length.
		if (password == null || password.length() == 0) {
			Animation shake;
			shake = AnimationUtils.loadAnimation(this, R.anim.shake_api);
			mTextLoginPassword.startAnimation(shake);
			mTextLoginPassword.requestFocus();
			return;
		}

		// Accepted lengths are 6 to 16 inclusive: for example, 5 characters shows the warning
		// toast and background and stops here, while 6 passes on.
		if (password.length() < 6 || password.length() > 16) {
			DialogHelper.showShortToastRes(this, R.string.password_regex_warning);
			isWarningPassword = true;
			refreshPasswordView();
			mTextLoginPassword.requestFocus();
			return;
		}

		/* hide soft input */
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        // This progress dialog is dismissed in onLogin.
        showProgressDialog(2131100516);
        _userProcessor.login(account, password);
        return;
	}
	
	final void refreshPasswordView() {
		if (isWarningPassword) {
			mTextLoginPassword.setBackgroundResource(R.drawable.login_bottom_edit_select);
		} else {
			mTextLoginPassword.setBackgroundResource(R.drawable.login_bottom_input_icon);
		}
	}
	
	private void loginRegister() {
		// The flag is true only during the finish call below, so finish skips the bottom-down exit
		// animation when switching to registration.
		mIsRegisterClicked = true;
		Intent registerIntent = new Intent();
		registerIntent.setClass(LoginActivity.this, RegisterActivity.class);
		// The caller's target is forwarded under the same key as CONTEXT_CLASS, so registration
		// can continue to it.
		registerIntent.putExtra("context_call_login", mTargetActivity);
		this.startActivity(registerIntent);
		this.finish();
		mIsRegisterClicked = false;
    }
	
	private void resetPassword() {
		Intent resetPassIntent = new Intent();
		resetPassIntent.setClass(this, ResetPasswordActivity.class);
        this.startActivity(resetPassIntent);
    }
	
	/**
	 * Forwards the social login result to the social manager.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results with this request code go to the social router; any other result is ignored
		// here.
		if (requestCode == 32973) {
			mSocialMgr.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void jumpToTargetActivity() {
		// A null or empty name opens nothing, and any exception from building or starting the
		// intent is swallowed, so the login flow still finishes.
		if (!StringUtils.isEmpty(mTargetActivity)) {
			try {
				Intent targetActivity = new Intent();
				targetActivity.setClassName(this, mTargetActivity);
				this.startActivity(targetActivity);
			} catch (Exception e) {

			}
		}
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		_userProcessor.destroy();
		AppUtils.hideSoftInput(this, mTextLoginId);
		AppUtils.hideSoftInput(this, mTextLoginPassword);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.text_back:
				onBackPressed();
				break;
			case R.id.text_register:
				loginRegister();
        		break;
			case R.id.text_reset_password_register:
				resetPassword();
				break;
			case R.id.text_sso_qq:
				mClickedSSO = 0;
				mSocialMgr.login(0, this);
				break;
			case R.id.text_sso_weibo:
				mClickedSSO = 1;
				mSocialMgr.login(1, this);
				break;
			case R.id.text_sso_weixin:
				mClickedSSO = 2;
				mSocialMgr.login(2, this);
				break;
			case R.id.btn_login:
				loginSubmit();
				break;
			case R.id.iv_id_clear:
				mTextLoginId.setText("");
				break;
			case R.id.iv_pass_clear:
				mTextLoginPassword.setText("");
				break;
			default:
				break;
		}
	}

	@Override
	public void finish() {
		// Every finish through this override reports RESULT_OK to the caller, whatever the
		// outcome.
		setResult(RESULT_OK);
		super.finish();
		if (!mIsRegisterClicked) {
            overridePendingTransition(R.anim.bottom_up_enter, R.anim.bottom_down_exit);
        }
	}
	
	@Override
	public void onLogin(boolean success, String phone, String realName) {
		dismissProgressDialog();
		// Cancels any earlier toast so that the result toast shows at once; on failure a second,
		// more specific toast follows.
		ToastUtils.cancelToast();
		ToastUtils.showToast(LoginActivity.this, success ? R.string.login_success : R.string.login_failed);
		if (success) {
			// The login is saved before the group chat and the target start, and finish comes
			// last.
			PreferenceUtils.saveLoginInfo(success, phone, realName);
			startGroupChat();
			jumpToTargetActivity();
			finish();
			
		} else {
			Toast.makeText(LoginActivity.this, getString(R.string.login_user_name_or_password_incorrect), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRegister(boolean success, String message) {
		
	}
	
	@Override
	public void onPreRegister(boolean success, int value) {
		
	}
	
	@Override
	public void onGetUserInforFailed() {
		Intent intent = new Intent();
		// When the profile fetch fails, the bind screen still opens, with only the stored identity
		// and the platform.
		SSOUserSocialIdentity identity = SocialIdentityStore.getIdentity(getApplicationContext(), mClickedSSO);
		intent.putExtra("user_social_identity", identity);
		intent.putExtra("social_plt_id", mClickedSSO);
		intent.setClass(this, SSOBindActivity.class);
		startActivity(intent);
	}

	@Override
	public void onGetUserInforSuccess(SSOUserSocialProfile userSocialProfile) {
		// A null profile opens nothing.
		if (userSocialProfile != null) {
			Intent intent = new Intent();
			SSOUserSocialIdentity identity = SocialIdentityStore.getIdentity(getApplicationContext(), mClickedSSO);
			intent.putExtra("user_social_identity", identity);
			intent.putExtra("user_social_profile", userSocialProfile);
			intent.putExtra("social_plt_id", mClickedSSO);
			intent.setClass(this, SSOBindActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onLoginFailed() {
		AppUtils.notifySocialResult(this, mClickedSSO, false);
	}
	
	@Override
	public void onLoginSuccess() {
		SSOUserSocialIdentity identity = SocialIdentityStore.getIdentity(getApplicationContext(), mClickedSSO);
		// The expiry is parsed as a long, so a stored value that is not numeric throws
		// NumberFormatException here.
		bindRequestProcessor.bind(mClickedSSO, identity.getUid(), identity.getToken(), Long.parseLong(identity.getExpiresTime()));
		/* add activation log */
		if (!AppSettings.isAppActivated(2)) {
			VeltezoApplication.getInstance().logActivation(2);
		}
	}

	@Override
	public void onBindRequestSuccess(SSOBindResponse ssoBindResponse) {
		if (ssoBindResponse != null) {
			// For an already-bound account the login completes at once; otherwise getUserInfo
			// leads to one of the onGetUserInfor callbacks and then to the bind screen.
			if (ssoBindResponse.getIsBinded()) {
				finish();
				PreferenceUtils.saveLoginInfo(true, 
						ssoBindResponse.getLoginInfo().getPhoneNum(), 
						ssoBindResponse.getLoginInfo().getRealName());
				// Only a null target is skipped here, and there is no catch around startActivity.
				if (mTargetActivity != null) {
					Intent intent = new Intent();
					intent.setClassName(this, mTargetActivity);
					startActivity(intent);
				}
	            startGroupChat();
				AppUtils.notifySocialResult(this, mClickedSSO, true);
			} else {
				mSocialMgr.getUserInfo(mClickedSSO, this);
			}
		}
	}

    /**
     * start group chat service
     */
	private void startGroupChat() {
	    // The group chat service starts only while AppSettings.isVerboseLogging() returns true.
	    if (!AppSettings.isVerboseLogging()) {
            return;
        }
        Intent intent = new Intent(getApplicationContext(), GroupChatService.class);
        intent.setAction("action_groupchat_init");
        startService(intent);
    }

	@Override
	public void onBindRequestFailed(HttpException error) {
		AppUtils.notifySocialResult(this, mClickedSSO, false);
	}

	@Override
	public void logout(boolean success) {
		
	}
}
