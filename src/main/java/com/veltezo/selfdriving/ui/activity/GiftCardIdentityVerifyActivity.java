package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.giftcard.SendValidCodeOutPut;
import com.veltezo.selfdriving.model.entity.giftcard.VerifyValidOutPut;
import com.veltezo.selfdriving.processor.GiftCardValidCodeListener;
import com.veltezo.selfdriving.processor.GiftCardValidCodeProcessor;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * Identity check before a gift card's coupon is received: a code is sent by SMS to the order's
 * message phone ("phone_num"), and the code typed in is verified for that phone. The send button
 * counts down before it can send again; a verified code opens the coupons of the order
 * ("order_id", "productType") to receive, in place of this screen.
 */
public class GiftCardIdentityVerifyActivity extends BaseActivity implements GiftCardValidCodeListener {

    private static final int RESEND_SECONDS = 60;

    /**
     * Seconds left before the code can be sent again; GiftCardVerifyCountdownHandler counts it down.
     */
    int mCurrentTime;

    TextView mSendVerifyCodeView;

    Handler mHandler;

    private EditText mCodeEdit;

    private Button mConfirmButton;

    private String mPhoneNumber;

    private GiftCardValidCodeProcessor mValidCodeProcessor;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gift_card_identity_verify;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mPhoneNumber = getIntent().getStringExtra("phone_num");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ((TextView) mRootLayout.findViewById(R.id.tv_phone_num)).setText(mPhoneNumber);
        mCodeEdit = (EditText) mRootLayout.findViewById(R.id.et_verify_code);
        mSendVerifyCodeView = (TextView) mRootLayout.findViewById(R.id.tv_get_verify_code);
        mConfirmButton = (Button) mRootLayout.findViewById(R.id.btn_confirm);
        setOnClickListener(mSendVerifyCodeView, mConfirmButton);
    }

    @Override
    protected void initData() {
        super.initData();
        mHandler = new GiftCardVerifyCountdownHandler(this);
        mValidCodeProcessor = new GiftCardValidCodeProcessor(this);
        mValidCodeProcessor.registerListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mSendVerifyCodeView) {
            mValidCodeProcessor.sendValidCode(mPhoneNumber);
            mCurrentTime = RESEND_SECONDS;
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessage(0);
        } else if (view == mConfirmButton) {
            String code = mCodeEdit.getText().toString().trim();
            if (code.length() == 0) {
                DialogHelper.showShortToast(this, getString(R.string.please_input_verify_code));
                return;
            }
            mConfirmButton.setEnabled(false);
            mValidCodeProcessor.verifyValidCode(mPhoneNumber, code);
        }
    }

    /**
     * A failed send shows the server's message and lets the code be sent again at once.
     */
    @Override
    public void onCodeSend(SendValidCodeOutPut outPut) {
        if (outPut == null || !outPut.getSuccess()) {
            mCurrentTime = 0;
            if (outPut != null && outPut.getFailedMsg() != null) {
                DialogHelper.showShortToast(this, outPut.getFailedMsg());
            }
        }
    }

    @Override
    public void onVerifyConfirm(VerifyValidOutPut outPut) {
        mConfirmButton.setEnabled(true);
        if (outPut != null && outPut.getSuccess()) {
            Intent intent = new Intent(this, CouponReceiveActivity.class);
            intent.putExtra("order_id", getIntent().getIntExtra("order_id", 0));
            intent.putExtra("productType", getIntent().getIntExtra("productType", 30));
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        } else {
            String message = outPut == null || outPut.getFailedMsg() == null
                    ? getString(R.string.error_verify_code) : outPut.getFailedMsg();
            DialogHelper.showShortToast(this, message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(0);
        mValidCodeProcessor.destroy();
    }
}
