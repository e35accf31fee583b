package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
public class GiftCardIdentityVerifyActivity extends Activity implements GiftCardValidCodeListener,
        View.OnClickListener {

    private static final int RESEND_SECONDS = 60;

    private static final int PADDING_DP = 16;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhoneNumber = getIntent().getStringExtra("phone_num");
        mHandler = new GiftCardVerifyCountdownHandler(this);
        mValidCodeProcessor = new GiftCardValidCodeProcessor(this);
        mValidCodeProcessor.registerListener(this);
        setContentView(buildContentView());
    }

    private View buildContentView() {
        int padding = (int) (PADDING_DP * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView phoneView = new TextView(this);
        phoneView.setText(mPhoneNumber);
        root.addView(phoneView);

        LinearLayout codeRow = new LinearLayout(this);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        mCodeEdit = new EditText(this);
        mCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mCodeEdit.setHint(R.string.please_input_verify_code);
        codeRow.addView(mCodeEdit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mSendVerifyCodeView = new TextView(this);
        mSendVerifyCodeView.setText(R.string.get_verification_code);
        mSendVerifyCodeView.setPadding(padding, padding / 2, 0, padding / 2);
        mSendVerifyCodeView.setOnClickListener(this);
        codeRow.addView(mSendVerifyCodeView);
        root.addView(codeRow);

        mConfirmButton = new Button(this);
        mConfirmButton.setText(android.R.string.ok);
        mConfirmButton.setOnClickListener(this);
        root.addView(mConfirmButton);
        return root;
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
