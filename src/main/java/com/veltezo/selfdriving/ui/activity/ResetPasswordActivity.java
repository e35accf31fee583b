/*
 * Lets the user request a password reset by phone number or by email, using two tabs that share
 * one screen. mCurrentSelectType records the tab, and each switch method restyles the tabs, the
 * two indicator bars, the input field, the hint and the visible button together. A reset button
 * checks its field with AppUtils, sends the request through ResetPasswordProcessor and shows a
 * progress dialog. The processor answers through onReset, which either shows success and closes
 * the screen two seconds later or gives the field the warning background.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.processor.ResetPasswordListener;
import com.veltezo.selfdriving.processor.ResetPasswordProcessor;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;

/**
 * 重置密码
 *
 */
public class ResetPasswordActivity extends BaseActivity implements OnClickListener, ResetPasswordListener {
    private TextView mPhoneRegisterTab;
    private TextView mEmailRegisterTab;
    EditText mPhoneEditText;
    EditText mEmailEditText;
    private TextView mHintTextView;
    private Button mResetPhoneButton;
    private Button mResetEmailButton;
    private ResetPasswordProcessor mResetPasswordProcessor;

    /**
     * Pixel heights for the indicator bars: the selected tab's bar gets the max value and the
     * other bar the min.
     */
    private int mTabStickMaxHeight = 30;
    private int mTabStickMinHeight = 15;
    /**
     * 0 means the phone tab and 1 the email tab; it starts at 0, so switchToPhoneTab does nothing
     * until email has been chosen once.
     */
    private int mCurrentSelectType = 0;
    /**
     * Read by refreshPhoneView and refreshEmailView; onReset sets them to true after a failed
     * reset.
     */
    boolean isWarningPhone = false;
    boolean isWarningEmail = false;
    public TextView oldNumAbortedPrompt;

    /**
     * onReset posts this with a 2000 ms delay after a successful reset.
     */
    private Runnable closeActivityRunnable = new ResetPasswordFinishRunnable(this);

    /**
     * Chooses one of two backgrounds from isWarningEmail, so call it after changing that flag for
     * the field to reflect it.
     */
    final void refreshEmailView() {
        if (isWarningEmail) {
            mEmailEditText.setBackgroundResource(2130837615);
        } else {
            mEmailEditText.setBackgroundResource(2130838594);
        }
    }

    final void refreshPhoneView() {
        if (isWarningPhone) {
            mPhoneEditText.setBackgroundResource(2130837615);
        } else {
            mPhoneEditText.setBackgroundResource(2130838594);
        }
    }

    /**
     * 设置电话拨号提示
     */
    private void setPhoneCallPrompt() {
        oldNumAbortedPrompt = (TextView) findViewById(R.id.tv_old_num_aborted);
        oldNumAbortedPrompt.setText(getString(2131100757));
        // Recolors the fixed character range 27 to 39 of the prompt text, so those offsets must
        // still fit if the string resource changes.
        AppUtils.setTextSpanColor(oldNumAbortedPrompt, 27, 39, getResources().getColor(2131296407));
        oldNumAbortedPrompt.setOnClickListener(new ResetPasswordClickListener(this));
    }

    // 切换到邮箱填写状态
    private void switchToEmailTab() {
    	// The guard makes repeated taps on the selected tab a no-op.
    	if (mCurrentSelectType != 1) {
    		View stickTopView = findViewById(R.id.v_top_stick);
			View stickBottomView = findViewById(R.id.v_bottom_stick);
			LayoutParams topParam = (LayoutParams) stickTopView.getLayoutParams();
			LayoutParams bottomParam = (LayoutParams) stickBottomView.getLayoutParams();

			mCurrentSelectType = 1;
			// The layout params are edited and set back so the bars are laid out again with the
			// new heights.
			topParam.height = mTabStickMinHeight;
			stickTopView.setLayoutParams(topParam);
			stickTopView.setBackgroundColor(getResources().getColor(2131296393));

			bottomParam.height = mTabStickMaxHeight;
			stickBottomView.setLayoutParams(bottomParam);
			stickBottomView.setBackgroundColor(getResources().getColor(2131296536));

			mPhoneRegisterTab.setBackgroundResource(2130838458);
			mPhoneRegisterTab.setTextColor(getResources().getColor(2131296310));
			mEmailRegisterTab.setBackgroundResource(2130838457);
			mEmailRegisterTab.setTextColor(getResources().getColor(2131296407));
			mPhoneEditText.setVisibility(View.GONE);
			mEmailEditText.setVisibility(View.VISIBLE);
			// Focus moves to the email field; switchToPhoneTab requests no focus for the phone
			// field.
			mEmailEditText.requestFocus();
			mHintTextView.setText(2131101115);
			mResetPhoneButton.setVisibility(View.GONE);
			mResetEmailButton.setVisibility(View.VISIBLE);
    	}
    }
    
    // 切换到手机填写状态
    private void switchToPhoneTab() {
    	if (mCurrentSelectType != 0) {
    		View stickTopView = findViewById(R.id.v_top_stick);
			View stickBottomView = findViewById(R.id.v_bottom_stick);
			LayoutParams topParam = (LayoutParams) stickTopView.getLayoutParams();
			LayoutParams bottomParam = (LayoutParams) stickBottomView.getLayoutParams();

			mCurrentSelectType = 0;
			topParam.height = mTabStickMaxHeight;
			stickTopView.setLayoutParams(topParam);
			stickTopView.setBackgroundColor(getResources().getColor(2131296536));

			bottomParam.height = mTabStickMinHeight;
			stickBottomView.setLayoutParams(bottomParam);
			stickBottomView.setBackgroundColor(getResources().getColor(2131296393));
			mPhoneRegisterTab.setBackgroundResource(2130838457);
			mPhoneRegisterTab.setTextColor(getResources().getColor(2131296407));

			mEmailRegisterTab.setBackgroundResource(2130838458);
			mEmailRegisterTab.setTextColor(getResources().getColor(2131296310));

			mPhoneEditText.setVisibility(View.VISIBLE);
			mEmailEditText.setVisibility(View.GONE);
			mHintTextView.setText(2131101114);
			mResetPhoneButton.setVisibility(View.VISIBLE);
			mResetEmailButton.setVisibility(View.GONE);
    	}
    }
    
    @Override
    protected int getContentLayout() {
        return 2130903115;
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyWord() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the window token of the focused view, so some view must hold focus when this runs;
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open.
        manager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager
                .HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mPhoneRegisterTab = (TextView) findViewById(R.id.tv_phone_register);
        mEmailRegisterTab = (TextView) findViewById(R.id.tv_email_register);
        mPhoneEditText = (EditText) findViewById(R.id.et_phone);
        mEmailEditText = (EditText) findViewById(R.id.et_email);
        mHintTextView = (TextView) findViewById(R.id.tv_hint);
        mResetPhoneButton = (Button) findViewById(R.id.btn_reset_phone);
        mResetEmailButton = (Button) findViewById(R.id.btn_reset_email);
        // One click listener serves both tabs and both reset buttons, and onClick dispatches them
        // by view id.
        setOnClickListener(mPhoneRegisterTab, mEmailRegisterTab, mResetPhoneButton, mResetEmailButton);

        mPhoneEditText.addTextChangedListener(new ResetPasswordTextWatcher(this, mPhoneEditText));
        mEmailEditText.addTextChangedListener(new ResetPasswordTextWatcher(this, mEmailEditText));
        setPhoneCallPrompt();
    }

    @Override
    protected void initData() {
        // Registering this activity as listener is what routes the processor's results into
        // onReset.
        mResetPasswordProcessor = new ResetPasswordProcessor(this);
        mResetPasswordProcessor.registerListener(this);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView title = (TextView) findViewById(R.id.tv_title_header);
        title.setText(2131101113);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone_register:
				switchToPhoneTab();
				break;
            case R.id.tv_email_register:
                switchToEmailTab();
                break;
            case R.id.btn_reset_phone:
                hideSoftKeyWord();
                String unregisteredPhone = mPhoneEditText.getText().toString();

                // Invalid input shows a short toast and returns, which skips both the request and
                // the super.onClick call at the end.
                if (!AppUtils.isPhoneNumber(unregisteredPhone)) {
                    DialogHelper.showShortToastRes(this, 2131101896);
                    return;
                }
                mResetPasswordProcessor.resetByPhone(unregisteredPhone);
                // The dialog opens after the request is handed to the processor and is dismissed
                // in onReset.
                showProgressDialog(2131100171);
                break;
            case R.id.btn_reset_email:
                hideSoftKeyWord();
                String unregisteredEmail = mEmailEditText.getText().toString();
                if (!AppUtils.isEmail(unregisteredEmail)) {
                    DialogHelper.showShortToastRes(this, 2131101893);
                    return;
                }
                mResetPasswordProcessor.resetByEmail(unregisteredEmail);
                showProgressDialog(2131100171);
                break;
        }
        // Runs after tab switches, valid reset requests and unmatched ids.
        super.onClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the processor created in initData.
        mResetPasswordProcessor.destroy();
    }

    @Override
    public void onReset(boolean isresetPassword) {
        // The handler is bound to the looper of the thread running this callback, so the close
        // runnable runs there after the delay.
        Handler handler = new Handler();
        dismissProgressDialog();
        // The branch follows the tab selected when the result arrives, not the one selected when
        // the request was sent.
        if (mCurrentSelectType == 0) {
            mResetPhoneButton.setEnabled(true);
            if (isresetPassword) {
                DialogHelper.showShortToastRes(this, 2131101123);
                handler.postDelayed(closeActivityRunnable, 2000);
            } else {
                isWarningPhone = true;
                refreshPhoneView();
                DialogHelper.showShortToastRes(this, 2131101117);
            }
        } else {
            mResetEmailButton.setEnabled(true);
            if (isresetPassword) {
                DialogHelper.showShortToastRes(this, 2131101124);
                handler.postDelayed(closeActivityRunnable, 2000);
            } else {
                isWarningEmail = true;
                refreshEmailView();
                DialogHelper.showShortToastRes(this, 2131101118);
            }
        }
    }
}
