/*
 * Shows one bound bank card's details and lets the user unbind it. The card's type name and
 * BankCardDetailInfo arrive as intent extras and fill the bank name, tail number, masked phone,
 * bind date and a circular logo. The more button toggles a panel with unbind and cancel options.
 * Unbind opens a reusable confirmation dialog, and unbindCard sends the request through
 * UnbindBankCardProcessor. Its result comes back to onUnbindBankCardResultLoaded, which shows a
 * toast and, on success, opens the card list screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.squareup.picasso.Transformation;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.bankcard.BankCardDetailInfo;
import com.veltezo.selfdriving.model.entity.bankcard.UnbindBankCardRequest;
import com.veltezo.selfdriving.processor.UnbindBankCardListener;
import com.veltezo.selfdriving.processor.UnbindBankCardProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.ImageTransformBuilder;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 解绑银行卡页面
 */
public class BankCardUnbindActivity extends BaseActivity implements View.OnClickListener,
        UnbindBankCardListener {

    /**
     * Intent extra keys: the first carries the card type name as a String, the second the
     * Serializable BankCardDetailInfo.
     */
    public static final String BIND_CARD_TYPE_NAME = "card_type_name";
    public static final String BIND_CARD_INFO = "card_info";
    private View mUnbindCancelView;    // 解绑/取消页面
    private View mUnbindView;    // 解绑页面
    private View mCancelView;   // 取消页面
    private UnbindBankCardProcessor mUnbindProcessor;
    private TextView mHeaderTitleView;  // 标题
    private ImageView mMoreMenuView;    // 右边的更多按钮

    private BankCardDetailInfo mCardInfo;   // 银行卡信息
    /**
     * Built on the first unbind attempt and then reused, so later attempts send the same session
     * key and card id.
     */
    private UnbindBankCardRequest mUnbindBankCardRequest;

    /**
     * Tracks the more panel instead of reading its visibility, so every path that hides the panel
     * must also reset this flag.
     */
    private boolean mIsUnbindCancelViewShowing; // 更多页面是否显示

    private ImageView mBankImageView;
    private TextView mBankName;
    private TextView mAccountTailNumber;
    private TextView mCardTypeName;
    private TextView mPhoneNumberTextView;
    private TextView mBindDateTextView;

    private Dialog mUnbindConfirmDialog;
    private Context mContext;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_unbind_bankcard;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mUnbindCancelView = findViewById(R.id.rl_unbind_cancel);
        mUnbindView = findViewById(R.id.rl_unbind);
        mCancelView = findViewById(R.id.rl_cancel);

        mBankImageView = (ImageView) findViewById(R.id.iv_bank_logo);
        mBankName = (TextView) findViewById(R.id.tv_bank_name);
        mAccountTailNumber = (TextView) findViewById(R.id.tv_unbind_bankcard_tail_num);
        mCardTypeName = (TextView) findViewById(R.id.tv_unbind_bankcard_type);
        mPhoneNumberTextView = (TextView) findViewById(R.id.tv_pphone_number);
        mBindDateTextView = (TextView) findViewById(R.id.tv_bind_date);

        setOnClickListener(mUnbindView, mCancelView);
    }

    @Override
    protected void initData() {
        super.initData();

        mContext = this;
        // Passing this activity as the listener sends the unbind result to
        // onUnbindBankCardResultLoaded.
        mUnbindProcessor = new UnbindBankCardProcessor(mContext, this);
        String cardTypeName = getIntent().getStringExtra(BankCardUnbindActivity.BIND_CARD_TYPE_NAME);
        mCardTypeName.setText(cardTypeName);

        mCardInfo = (BankCardDetailInfo) getIntent().getSerializableExtra(BankCardUnbindActivity.BIND_CARD_INFO);
        // Without card info, only the type name is shown, and an unbind request is sent without a
        // card id.
        if (mCardInfo != null) {
            mBankName.setText(mCardInfo.getBankName());
            mAccountTailNumber.setText(getString(R.string.bankcard_account_number, mCardInfo.getCardNo()));
            mPhoneNumberTextView.setText(getPhoneNumberWithAsterisk(mCardInfo.getTel()));
            mBindDateTextView.setText(mCardInfo.getBindTime());

            // The logo is loaded only when a link exists, decoded at 60dp square with a
            // circle-and-border transformation.
            if (!StringUtils.isEmpty(mCardInfo.getLogoLink())) {
                Transformation circleWithBorder = new ImageTransformBuilder().circle().border().build();

                int width = AppUtils.dipToPx(mContext, 60);
                int height = AppUtils.dipToPx(mContext, 60);

                PicassoUtilDelegate.loadImage(mContext, mCardInfo.getLogoLink(),
                                              circleWithBorder, mBankImageView, width, height);
            }
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mHeaderTitleView = (TextView) findViewById(R.id.tv_head_title);
        mHeaderTitleView.setText(getString(R.string.title_bank_card));

        mMoreMenuView = (ImageView) findViewById(R.id.iv_share);
        setOnClickListener(mMoreMenuView);
    }

    /**
     * 获得带*的手机号(138 **** 0000)
     *
     * @param phoneNumber 手机号码
     * @return 如果是合法手机号则返回带*的手机号,否则返回空字符串
     */
    private String getPhoneNumberWithAsterisk(String phoneNumber) {
        // Numbers shorter than 11 characters give "", so no masked phone is shown.
        if (StringUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
            return "";
        }

        // Passes the first three characters and everything from index 7 on. For "13812345678"
        // these are "138" and "5678", and the format resource supplies the mask in between.
        return getString(R.string.phone_number_format_with_asterisk, phoneNumber.substring(0, 3),
                                 phoneNumber.substring(7, phoneNumber.length()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                if (!mIsUnbindCancelViewShowing) {
                    mUnbindCancelView.setVisibility(View.VISIBLE);
                } else {
                    mUnbindCancelView.setVisibility(View.GONE);
                }
                // Each tap on the more button flips the panel between shown and hidden.
                mIsUnbindCancelViewShowing = !mIsUnbindCancelViewShowing;
                break;

            case R.id.rl_unbind:
                showConfirmDialog();
                break;

            case R.id.rl_cancel:
                // Cancel hides the panel and clears the flag, so the next more tap opens it again.
                mUnbindCancelView.setVisibility(View.GONE);
                mIsUnbindCancelViewShowing = false;
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The processor is destroyed after super.onDestroy; the null check covers an early exit
        // before initData.
        if (mUnbindProcessor != null) {
            mUnbindProcessor.destroy();
        }
    }

    @Override
    public void onUnbindBankCardResultLoaded(boolean result, String errorInfo) {
        this.dismissProgressDialog();
        if (result) {
            DialogHelper.showLongToastRes(mContext, R.string.bankcard_unbind_removed);
            // On success the card list screen is started, and its onNewIntent reloads the list if
            // an existing instance receives the intent. On failure the user stays on this screen
            // and can retry.
            Intent intent = new Intent(this, BankCardListActivity.class);
            startActivity(intent);
        } else {
            DialogHelper.showLongToastRes(mContext, R.string.bankcard_unbind_failed);
        }
    }

    /**
     * 解绑确认对话框
     */
    private void showConfirmDialog() {
        // The dialog is created once, with BankCardUnbindClickListener as its positive action and
        // no cancel action, then reused on later taps. A tap outside it also dismisses it.
        if (mUnbindConfirmDialog == null) {
            mUnbindConfirmDialog =
                    DialogHelper
                            .createDialog(mContext, getString(R.string.alert_title),
                                          getString(R.string.bankcard_unbind_message),
                                          getString(R.string.sure),
                                          getString(R.string.cancel), new BankCardUnbindClickListener(this, (byte) 0), null);

            mUnbindConfirmDialog.setCanceledOnTouchOutside(true);
        }
        mUnbindConfirmDialog.show();
    }

    /**
     * 解绑银行卡
     */
    final void unbindCard() {
        // The progress dialog is shown before sending; onUnbindBankCardResultLoaded dismisses it
        // whatever the result.
        this.showProgressDialog(R.string.bankcard_unbinding);

        if (mUnbindBankCardRequest == null) {
            mUnbindBankCardRequest = new UnbindBankCardRequest();
            mUnbindBankCardRequest.setSessionID(AppSettings.getAppKey());
            if (mCardInfo != null) {
                mUnbindBankCardRequest.setShortcutInfoId(mCardInfo.getShortcutInfoId());
            }
        }
        mUnbindProcessor.unbindBankCard(mUnbindBankCardRequest);
    }
}
