/*
 * Handles entering a phone number and an SMS verification code and submitting them to change the
 * account's number. isNewNum marks whether the field holds the current number or a new one.
 * initData creates both processors and registers this activity as their listener. The get-code
 * button validates the number, starts a 60-second countdown run by CountDownHandler and requests a
 * code. The save button validates the number and the code and sends the change request, with
 * failures mapped to toasts in modifyPhoneNumfailed. Subclasses set the titles, fill the number
 * and override modifyPhoneNumSuccess, and onDestroy stops the countdown and destroys both
 * processors.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.AlertDialog.Builder;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.ModifyPhoneNumInputInfo;
import com.veltezo.selfdriving.model.entity.user.VerificationCodeInputInfo;
import com.veltezo.selfdriving.processor.ModifyPhoneNumListener;
import com.veltezo.selfdriving.processor.ModifyPhoneNumProcessor;
import com.veltezo.selfdriving.processor.VerificationCodeListener;
import com.veltezo.selfdriving.processor.VerificationCodeProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.lang.ref.WeakReference;

public class ModifyPhoneNumBaseActivity extends BaseActivity implements VerificationCodeListener, ModifyPhoneNumListener {

    /** 设置最大验证次数 */
    private static final int MAX_VERIFY_COUNT = 3;
    /** 获取验证码后倒计时秒数 */
    private static final int MAX_COUNT_DOWN = 60;
    private PopupWindow mPhoneCallPopWindow;
    public TextView phoneNumTypeView;
    public EditText phoneNum;
    public EditText verifyCode;
    public TextView getVerifyCode;
    private TextView errorPrompt;
    public TextView oldNumAbortedPrompt;
    public TextView headerTitleView;
    public TextView rightHeaderTextView;
    /**
     * When false, initContentView wires up the old-number notice. The value is also sent in the
     * request as "1" or "0" and steers the code type chosen by the get-code button.
     */
    public boolean isNewNum;
    private int mVerificationCount = 1;
    /**
     * Seconds left on the countdown. CountDownHandler reads and decrements it, and 0 means the
     * get-code button is active.
     */
    int mCurrentTime = 0;
    /**
     * The number most recently submitted, or the preset number a subclass stores. A non-empty
     * value makes the get-code button pick type "17".
     */
    public String currentPhoneNum;
    /**
     * Drives the countdown ticks; onDestroy clears its queue.
     */
    Handler mHandler = new CountDownHandler(this);

    /**
     * Both processors are created in initData; the null checks in onDestroy cover a destroy that
     * happens before that.
     */
    VerificationCodeProcessor _getVerificationCodeProcessor;
    ModifyPhoneNumProcessor _modifyPhoneNumProcessor;

    /**
     * 检查电话号码格式是否正确
     */
    final boolean isValidPhoneNumber(String phoneNumber) {
        // The empty case and a format failure from AppUtils.isValidPhoneNumber give the same
        // toast; callers act only on true.
        if (StringUtils.isEmpty(phoneNumber)) {
            Toast.makeText(ModifyPhoneNumBaseActivity.this, getString(R.string.phone_num_error_invalid),
                    Toast.LENGTH_SHORT).show();
            return false;
        } else if (!AppUtils.isValidPhoneNumber(phoneNumber)) {
            Toast.makeText(ModifyPhoneNumBaseActivity.this, getString(R.string.phone_num_error_invalid),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void shakePrompt() {
        Animation shakeAnim = AnimationUtils.loadAnimation(ModifyPhoneNumBaseActivity.this, R.anim.anim_error_prompt_shake);
        if (null != shakeAnim) {
            errorPrompt.startAnimation(shakeAnim);
        }
    }

    /**
     * Disables the button, sets 60 seconds and posts the first tick at once; CountDownHandler then
     * repeats once a second.
     */
    final void showCountDown() {
        getVerifyCode.setEnabled(false);
        mCurrentTime = MAX_COUNT_DOWN;
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_modify_phone_num;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        headerTitleView = (TextView) findViewById(R.id.tv_info_left);
        rightHeaderTextView = (TextView) findViewById(R.id.tv_save);
        rightHeaderTextView.setOnClickListener(new ModifyPhoneSubmitListener());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        phoneNumTypeView = (TextView) findViewById(R.id.tv_phone_num);
        phoneNum = (EditText) findViewById(R.id.et_phone_num);
        verifyCode = (EditText) findViewById(R.id.et_verify_code);
        verifyCode.setHint(getString(R.string.account_hint_verify_code));
        getVerifyCode = (TextView) findViewById(R.id.tv_get_verify_code);
        getVerifyCode.setOnClickListener(new GetVerifyCodeClickListener());
        errorPrompt = (TextView) findViewById(R.id.tv_phone_num_error_prompt);
        errorPrompt.setVisibility(View.GONE);
        // The notice view is looked up only for the existing-number case, so oldNumAbortedPrompt
        // stays null if isNewNum is true when this runs.
        if (!isNewNum) {
            oldNumAbortedPrompt = (TextView) findViewById(R.id.tv_old_phone_num_aborted);
            oldNumAbortedPrompt.setText(getString(R.string.alert_old_number_aborted));
            // Colours characters 27 to 39 of the notice string, so changing the string's wording
            // shifts which text gets highlighted.
            AppUtils.highlightText(oldNumAbortedPrompt, 27, 39, getResources()
                    .getColor(R.color.dialog_highlight_orange));
            // Tapping the notice opens a dialog built from its own layout.
            oldNumAbortedPrompt.setOnClickListener(new DialogClickListener(this));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        _getVerificationCodeProcessor = new VerificationCodeProcessor(this);
        _getVerificationCodeProcessor.registerListener(this);
        _modifyPhoneNumProcessor = new ModifyPhoneNumProcessor(this);
        _modifyPhoneNumProcessor.registerListener(this);
    }

    private class ModifyPhoneSubmitListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_save:
                    String phoneNumber = phoneNum.getText() == null ? "" : phoneNum.getText().toString();
                    if (isValidPhoneNumber(phoneNumber)) {
                        // A blank code stops here: the error line shakes, shows the code prompt,
                        // focus moves to the code field, and no request goes out.
                        if (StringUtils.isEmpty(verifyCode.getText().toString())) {
                            shakePrompt();
                            errorPrompt.setText(getString(R.string.account_verify_code_error_prompt));
                            errorPrompt.setVisibility(View.VISIBLE);
                            verifyCode.requestFocus();
                            return;
                        }
                        // the number sent is the one the success hands on
                        currentPhoneNum = phoneNumber;
                        ModifyPhoneNumInputInfo modifyPhoneNumInputInfo = new ModifyPhoneNumInputInfo();
                        modifyPhoneNumInputInfo.setSessionID(AppSettings.getAppKey());
                        modifyPhoneNumInputInfo.setPhoneNumber(phoneNum.getText().toString());
                        modifyPhoneNumInputInfo.setIsNewNumber(isNewNum ? "1" : "0");
                        modifyPhoneNumInputInfo.setVerifyCode(verifyCode.getText().toString());
                        _modifyPhoneNumProcessor.modifyPhoneNum(modifyPhoneNumInputInfo);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private class GetVerifyCodeClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_get_verify_code:
                    String phoneNumber = phoneNum.getText() == null ? "" : phoneNum.getText().toString();
                    if (isValidPhoneNumber(phoneNumber)) {
                        // Picks "17" when the number is new or a number is already stored in
                        // currentPhoneNum, otherwise "10". The type is kept on the input object,
                        // while the request passes only the mobile read back from it.
                        String verifyCode = (isNewNum || !StringUtils.isEmpty(currentPhoneNum)) ? "17" : "10";
                        VerificationCodeInputInfo verificationCodeInputInfo = new VerificationCodeInputInfo();
                        verificationCodeInputInfo.setMobile(phoneNum.getText().toString());
                        verificationCodeInputInfo.setAuthCodeType(verifyCode);
                        // The countdown starts before the request and both result callbacks are
                        // empty, so the button stays locked for the full 60 seconds whether or not
                        // a code is sent.
                        showCountDown();
                        _getVerificationCodeProcessor
                                .requestVerificationCode(verificationCodeInputInfo.getMobile());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    class DialogClickListener implements OnClickListener {
        BaseActivity mActivity;

        public DialogClickListener(BaseActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            ViewGroup dialogLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_prompt_old_number_aborted, null);
            Builder builder = new Builder(this.mActivity, 3);
            builder.setView(dialogLayout);
            builder.show();
        }
    }

    @Override
    public void getVerificationCodeSuccess() {

    }

    @Override
    public void getVerificationCodeFailed() {

    }

    /**
     * Runs one tick per message. While time remains, it shows the seconds plus a suffix string,
     * decrements the count and posts the next tick after 1000 ms; at 0 it restores the button.
     * Starting from 60, the label reads 60, 59 and so on down to 1, and about 60 seconds later the
     * button is enabled. It reads the activity's fields directly.
     */
    private class CountDownHandler extends Handler {

        WeakReference<BaseActivity> activity;

        public CountDownHandler(BaseActivity activity) {
            this.activity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity baseActivity = activity.get();
            // Once the weak reference is cleared, the tick is dropped and the loop ends.
            if (baseActivity == null) {
                return;
            }
            if (mCurrentTime > 0) {
                getVerifyCode.setEnabled(false);
                getVerifyCode.setText(mCurrentTime + getString(R.string.account_verification_code_count_down));
                mCurrentTime--;
                mHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                getVerifyCode.setEnabled(true);
                getVerifyCode.setText(getString(R.string.get_verification_code));
                mCurrentTime = 0;

            }
        }
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops the countdown from touching views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (_getVerificationCodeProcessor != null) {
            _getVerificationCodeProcessor.destroy();
        }
        if (_modifyPhoneNumProcessor != null) {
            _modifyPhoneNumProcessor.destroy();
        }
    }

    /**
     * Empty by default; ModifyPrePhoneNumActivity overrides it to move to the next step.
     */
    @Override
    public void modifyPhoneNumSuccess() {

    }

    @Override
    public void modifyPhoneNumfailed(int errorCode) {
        // Three known error codes each get their own toast; any other code fails silently.
        switch (errorCode) {
            case 710005:
                Toast.makeText(ModifyPhoneNumBaseActivity.this, getString(R.string.verify_code_error_prompt), Toast.LENGTH_SHORT).show();
                break;
            case 710100:
                Toast.makeText(ModifyPhoneNumBaseActivity.this, getString(R.string.phone_num_error_exist), Toast.LENGTH_SHORT).show();
                break;
            case 710102:
                Toast.makeText(ModifyPhoneNumBaseActivity.this, getString(R.string.phone_num_error_associate_with_multi_users), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }
}
