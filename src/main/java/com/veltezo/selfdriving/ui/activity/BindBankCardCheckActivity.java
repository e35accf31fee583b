/*
 * First step of adding a bank card: the user types a card number and taps next. That sends a
 * CheckBankCardRequest through BankCardCheckProcessor while a progress dialog is shown. The
 * processor reports back through onBankCardLoaded. A failed check toasts the reason, and a passed
 * one opens the debit or credit card form chosen by card type, passing the check result and card
 * number as extras.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.bankcard.CheckBankCardData;
import com.veltezo.selfdriving.model.entity.bankcard.CheckBankCardRequest;
import com.veltezo.selfdriving.processor.BankCardCheckListener;
import com.veltezo.selfdriving.processor.BankCardCheckProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;

public class BindBankCardCheckActivity extends BaseActivity implements BankCardCheckListener {

    public static final String BANKCARD_NUMBER = "bankcard_number";

    public static final String BANKCARD_CHECK_RESULT = "bankcard_check_result";

    /**
     * Card type codes compared with CheckBankCardData.getCardType and also sent in bind requests.
     */
    public static final int BANKCARD_TYPE_DEBITCARD = 1;

    public static final int BANKCARD_TYPE_CREDITCARD = 2;

    EditText mEditText;

    Button mBottomButton;

    /**
     * Card number sent for checking and forwarded as BANKCARD_NUMBER on success.
     */
    String mCardNumber;

    private BankCardCheckProcessor mCheckBankCradProcessor;

    private CheckBankCardData mCheckBankCardData;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_bankcard_check;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        setBolckFling(true);

        mEditText = (EditText) findViewById(R.id.et_bankcard_num);
        mEditText.addTextChangedListener(new BindBankCardTextWatcher(this, (byte) 0));
        mBottomButton = (Button) findViewById(R.id.btn_bottom);
        // Starts disabled; a disabled button delivers no clicks, so checkBankCard cannot run until
        // the button is enabled.
        mBottomButton.setEnabled(false);

        setOnClickListener(mBottomButton);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView titleTextView = (TextView) mRootLayout.findViewById(R.id.tv_title);
        titleTextView.setText(getResources().getString(R.string.bindbankcard_pass_addbankcard));
    }

    @Override
    protected void initData() {
        // Created in initData, which BaseActivity calls after the views exist; this activity
        // serves as both context and result listener.
        mCheckBankCradProcessor = new BankCardCheckProcessor(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                // 点击下一步进行银行卡校验
                checkBankCard(mCardNumber);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * 校验银行卡的有效性
     */
    private void checkBankCard(String cardNumber) {
        // The session id comes from AppSettings.getAppKey, and the progress dialog stays up until
        // onBankCardLoaded dismisses it.
        showProgressDialog(R.string.loading);
        CheckBankCardRequest request = new CheckBankCardRequest();
        request.setSessionID(AppSettings.getAppKey());
        request.setCardNo(cardNumber);
        mCheckBankCradProcessor.checkBankCard(request);
    }

    @Override
    public void onBankCardLoaded(CheckBankCardData checkBankCardData) {
        dismissProgressDialog();
        // A null result only hides the progress dialog; nothing else happens.
        if (checkBankCardData == null) {
            return;
        }
        mCheckBankCardData = checkBankCardData;
        // 银行卡没有校验成功
        if (!checkBankCardData.getValidateResult()) {
            // An invalid card with an empty failure reason returns silently.
            if (!StringUtils.isEmpty(checkBankCardData.getReasonOfFailed())) {
                DialogHelper.showShortToast(this, checkBankCardData.getReasonOfFailed());
            }
            return;
        }
        // 银行卡校验成功，校验通过
        Intent activityIntent = null;
        // Type 1 opens BindBankCardNowActivity and type 2 opens BindCreditCardNowActivity; any
        // other type leaves activityIntent null and no screen opens.
        switch (checkBankCardData.getCardType()) {
            case BANKCARD_TYPE_DEBITCARD:
                activityIntent = new Intent(this, BindBankCardNowActivity.class);
                break;
            case BANKCARD_TYPE_CREDITCARD:
                activityIntent = new Intent(this, BindCreditCardNowActivity.class);
                break;
            default:
                break;
        }
        if (activityIntent != null) {
            activityIntent.putExtra(BANKCARD_CHECK_RESULT, mCheckBankCardData);
            activityIntent.putExtra(BANKCARD_NUMBER, mCardNumber);
            this.startActivity(activityIntent);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy; the null check covers a destroy that happens before
        // initData created it.
        if (mCheckBankCradProcessor != null) {
            mCheckBankCradProcessor.destroy();
        }
        super.onDestroy();
    }
}
