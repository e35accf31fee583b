/*
 * Second step for a debit card: it reads the check result and card number passed by
 * BindBankCardCheckActivity and shows the bank name. The user picks a certificate type from a
 * spinner and enters the certificate number and phone number. Tapping the bottom button validates
 * those inputs, then sends a debit BindBankCardRequest through BindBankCardProcessor.
 * onBindBankCardResultLoaded hides the progress dialog, opens BankCardListActivity on success and
 * toasts any failure reason.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.bankcard.BindBankCardRequest;
import com.veltezo.selfdriving.model.entity.bankcard.CertificateTypeInfo;
import com.veltezo.selfdriving.model.entity.bankcard.CheckBankCardData;
import com.veltezo.selfdriving.processor.BindBankCardListener;
import com.veltezo.selfdriving.processor.BindBankCardProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.ClearEditText;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

public class BindBankCardNowActivity extends BaseActivity implements BindBankCardListener {

    private Button mBottomButton;

    private TextView mBankCardBankNameTextView;

    private EditText mBankCardPapersEditTextView;

    private ClearEditText mBankCardPhoneNumberEditTextView;

    private String mBankCardNumber;

    private String mBankCardPapersNumber;

    private String mBankCardPhoneNumber;

    private BindBankCardProcessor mBindBankCardProcessor;

    private Spinner mPapersSpanner;

    /**
     * Read by bindBankCard for the request's type id.
     */
    CertificateTypeInfo mCertificateTypeInfo;

    CertificateTypeAdapter mCertificateTypeAdapter;

    private CheckBankCardData mCheckBankCardData;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The processor is released after super.onDestroy; the null check covers destruction
        // before initData ran.
        if (mBindBankCardProcessor != null) {
            mBindBankCardProcessor.destroy();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_bankcard_now;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        // Missing extras are replaced with an empty CheckBankCardData and an empty number, so
        // initContentView and bindBankCard can call its getters without a null check.
        mCheckBankCardData = (CheckBankCardData) intent
                .getSerializableExtra(BindBankCardCheckActivity.BANKCARD_CHECK_RESULT);
        mBankCardNumber = intent.getStringExtra(BindBankCardCheckActivity.BANKCARD_NUMBER);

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

        mBankCardBankNameTextView = (TextView) findViewById(R.id.tv_bank_name);
        mBankCardPapersEditTextView = (EditText) findViewById(R.id.et_papers);
        mBankCardPhoneNumberEditTextView = (ClearEditText) findViewById(R.id.et_phone);
        mBankCardPhoneNumberEditTextView.firstGroupThree = true;
        mBottomButton = (Button) findViewById(R.id.btn_bottom);

        // The label keeps its layout text when no bank name was passed.
        if (mCheckBankCardData != null && mCheckBankCardData.getBankName() != null) {
            mBankCardBankNameTextView.setText(getResources().getString(R.string.bank_card_bankName,
                    mCheckBankCardData.getBankName()));
        }

        mPapersSpanner = (Spinner) findViewById(R.id.sp_cert_type);

        // The certificate types offered come from the check result, not from a fixed list.
        mCertificateTypeAdapter = new CertificateTypeAdapter(this, this, mCheckBankCardData.getCertificateType());
        mPapersSpanner.setAdapter(mCertificateTypeAdapter);
        mPapersSpanner.setOnItemSelectedListener(new CertificateTypeSelectedListener(this));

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
        // Built in initData, which BaseActivity runs after initContentView, so it exists by the
        // time the button can be clicked.
        mBindBankCardProcessor = new BindBankCardProcessor(this, this);
    }

    /**
     * 检查输入信息
     * 
     * @return 填写信息无误返回true
     */
    private boolean checkFilledData() {
        boolean isValid = false;
        // Spaces are stripped before checking, so an 18-digit entry typed with two grouping spaces
        // is 20 characters long but still passes the length test.
        mBankCardPapersNumber = mBankCardPapersEditTextView.getText().toString().replace(" ", "");
        mBankCardPhoneNumber = mBankCardPhoneNumberEditTextView.getText().toString().replace(" ", "");

        // Checks run in order and only the first failure is toasted: certificate number first,
        // then phone.
        if (StringUtils.isEmpty(mBankCardPapersNumber) || mBankCardPapersNumber.length() != 18) {
            DialogHelper.showShortToastRes(this, R.string.bindbankcard_CompleteBindbankcardPaper);
        } else if (!AppUtils.isPhoneNumber(mBankCardPhoneNumber)) {
            DialogHelper.showShortToastRes(this, R.string.bankcard_phone_number_error);
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                // Validation failures leave the screen unchanged; only valid input reaches
                // bindBankCard.
                if (checkFilledData()) {
                    bindBankCard();
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * 添加储蓄卡
     */
    private void bindBankCard() {
        BindBankCardRequest request = new BindBankCardRequest();
        request.setSessionID(AppSettings.getAppKey());
        request.setBankName(mCheckBankCardData.getBankName());
        //储蓄卡
        request.setCardType(BindBankCardCheckActivity.BANKCARD_TYPE_DEBITCARD);
        request.setCardNo(mBankCardNumber);
        request.setBankId(mCheckBankCardData.getBankId());
        request.setTypeId(mCertificateTypeInfo.getTypeId());
        request.setCredentialNumber(mBankCardPapersNumber);
        request.setPhoneNumber(mBankCardPhoneNumber);
        request.setLogoLink(mCheckBankCardData.getLogoLink());
        request.setNameEng(mCheckBankCardData.getNameEng());
        mBindBankCardProcessor.bindBankCard(request);
        // The request is sent before the dialog is shown; the dialog is dismissed in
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
        // The reason is toasted independently of isSuccess, so a non-empty reason also shows after
        // a successful bind.
        if (!StringUtils.isEmpty(failReason)) { //提示错误信息
            DialogHelper.showShortToast(this, failReason);
        }
    }
}
