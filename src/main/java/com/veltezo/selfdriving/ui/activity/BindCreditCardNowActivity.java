/*
 * Second step for a credit card: it reads the check result and card number from
 * BindBankCardCheckActivity and shows the bank name. It then collects an expiry month, a
 * three-character CVN2 and a phone number. Tapping the expiry text opens an ExpiryDatePickerDialog
 * seeded from mYear, mMonth and mDay. updateDisplay writes both the shown date and the request
 * form of the expiry. The bottom button validates and sends a credit BindBankCardRequest through
 * BindBankCardProcessor, and the result callback hides the dialog, opens the card list on success
 * and toasts any reason.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.bankcard.BindBankCardRequest;
import com.veltezo.selfdriving.model.entity.bankcard.CheckBankCardData;
import com.veltezo.selfdriving.processor.BindBankCardListener;
import com.veltezo.selfdriving.processor.BindBankCardProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.ClearEditText;
import com.veltezo.selfdriving.ui.view.ExpiryDatePickerDialog;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.Calendar;

public class BindCreditCardNowActivity extends BaseActivity implements BindBankCardListener {

    private Button mBottomButton;

    private TextView mBankCardBankName;

    private EditText mBankCardCvcEditTextView;

    private ClearEditText mBankCardPhoneNumberEditTextView;

    private TextView mBankCardDateTextView;

    private String mBankCardNumber;

    /**
     * Expiry in the form produced by the bankcard_exp_date_format string; it stays null until
     * updateDisplay runs, which makes validation fail.
     */
    private String mBankCardData;

    private String mBankCardCvc;

    private String mBankCardPhoneNumber;

    private CheckBankCardData mCheckBankCardData;

    /**
     * Date picker fields; mMonth is zero-based as in Calendar, so display code adds one.
     */
    int mYear;

    int mMonth;

    int mDay;

    private BindBankCardProcessor mBindBankCardProcessor;

    /**
     * Listener handed to each ExpiryDatePickerDialog opened from onClick.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new CreditCardDateSetListener(this);

    @Override
    protected void onDestroy() {
        if (mBindBankCardProcessor != null) {
            mBindBankCardProcessor.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_creditcard_now;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mCheckBankCardData = (CheckBankCardData) intent
                .getSerializableExtra(BindBankCardCheckActivity.BANKCARD_CHECK_RESULT);
        mBankCardNumber = intent.getStringExtra(BindBankCardCheckActivity.BANKCARD_NUMBER);

        // Missing extras become an empty CheckBankCardData and an empty number, so bindCreditCard
        // can call the data's getters without a null check.
        if (mCheckBankCardData == null) {
            mCheckBankCardData = new CheckBankCardData();
        }
        if (mBankCardNumber == null) {
            mBankCardNumber = "";
        }

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setBolckFling(true);

        mBankCardBankName = (TextView) findViewById(R.id.tv_bank_name);
        mBottomButton = (Button) findViewById(R.id.btn_bottom);
        mBankCardDateTextView = (TextView) findViewById(R.id.tv_expiry_date);
        mBankCardCvcEditTextView = (EditText) findViewById(R.id.et_cvc2);
        mBankCardPhoneNumberEditTextView = (ClearEditText) findViewById(R.id.et_phone);
        mBankCardPhoneNumberEditTextView.firstGroupThree = true;

        // Seeds the picker with today's date; mMonth is zero-based, so March gives 2.
        final Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DATE);

        if (mCheckBankCardData != null && mCheckBankCardData.getBankName() != null) {
            mBankCardBankName.setText(getResources().getString(R.string.bank_card_bank, mCheckBankCardData
                    .getBankName()));
        }

        // The expiry text acts as a button that opens the date picker.
        setOnClickListener(mBankCardDateTextView, mBottomButton);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView titleTextView = (TextView) mRootLayout.findViewById(R.id.tv_title);
        titleTextView.setText(getResources().getString(R.string.bindbankcard_pass_addbankcard));
    }

    @Override
    protected void initData() {
        mBindBankCardProcessor = new BindBankCardProcessor(this, this);
    }

    /**
     * 检查输入信息
     * 
     * @return 填写信息无误返回true
     */
    private boolean checkFilledData() {
        boolean isValid = false;
        // CVN2 is trimmed only at the ends, while the phone number has every space removed.
        mBankCardCvc = mBankCardCvcEditTextView.getText().toString().trim();
        mBankCardPhoneNumber = mBankCardPhoneNumberEditTextView.getText().toString().replace(" ", "");

        // Checks run in order and only the first failure is toasted: expiry, then a CVN2 of
        // exactly three characters, then phone number.
        if (StringUtils.isEmpty(mBankCardData)) {
            DialogHelper.showShortToastRes(this, R.string.bindbankcard_CompleteBankcardData);
        } else if (StringUtils.isEmpty(mBankCardCvc) || mBankCardCvc.length() != 3) {
            DialogHelper.showShortToastRes(this, R.string.bankcard_cvn2_error);
        } else if (!AppUtils.isPhoneNumber(mBankCardPhoneNumber)) {
            DialogHelper.showShortToastRes(this, R.string.bankcard_phone_number_error);
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * 填充有效期日期
     */
    final void updateDisplay() {
        // Two strings are built from the same date: the shown text uses a zero-padded month and
        // the request value uses the raw month. For mMonth 2, the shown text receives "03" and the
        // stored value receives 3, each alongside mYear.
        String displayDateText = getResources().getString(R.string.bankcard_exp_date, pad(mMonth + 1), mYear);
        String formatDataText = getResources().getString(R.string.bankcard_exp_date_format, mYear, (mMonth + 1));
        mBankCardDateTextView.setText(displayDateText);
        mBankCardData = formatDataText;
    }

    /**
     * Pads single digits to two characters: pad(3) returns "03", pad(12) returns "12".
     */
    private static String pad(int c) {
        StringBuilder sb = new StringBuilder();
        if (c >= 10) {
            sb.append(c);
        } else {
            sb.append(0).append(c);
        }
        return sb.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                if (checkFilledData()) {
                    bindCreditCard();
                }
                break;
            case R.id.tv_expiry_date:
                // A new dialog opens on each tap, using the current values of mYear, mMonth and
                // mDay.
                new ExpiryDatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay).show();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * 保存银行卡信息
     */
    private void bindCreditCard() {
        BindBankCardRequest request = new BindBankCardRequest();
        request.setSessionID(AppSettings.getAppKey());
        request.setBankName(mCheckBankCardData.getBankName());
        // Card type is fixed to BANKCARD_TYPE_CREDITCARD (2); unlike the debit request, this one
        // sends expiry and CVN2 instead of certificate data.
        request.setCardType(BindBankCardCheckActivity.BANKCARD_TYPE_CREDITCARD);
        request.setCardNo(mBankCardNumber);
        request.setBankId(mCheckBankCardData.getBankId());
        request.setCardExpire(mBankCardData);
        request.setCardCvn2(mBankCardCvc);
        request.setPhoneNumber(mBankCardPhoneNumber);
        request.setLogoLink(mCheckBankCardData.getLogoLink());
        request.setNameEng(mCheckBankCardData.getNameEng());
        mBindBankCardProcessor.bindBankCard(request);
        // The dialog shows after the request is sent and is dismissed in
        // onBindBankCardResultLoaded.
        showProgressDialog(R.string.loading);
    }

    @Override
    public void onBindBankCardResultLoaded(boolean isSuccess, String failReason) {
        dismissProgressDialog();
        if (isSuccess) {
            Intent intent = new Intent(this, BankCardListActivity.class);
            startActivity(intent);
        }
        // Shown independently of isSuccess, so a non-empty reason also appears after a successful
        // bind.
        if (!StringUtils.isEmpty(failReason)) { //提示错误信息
            DialogHelper.showShortToast(this, failReason);
        }
    }
}
