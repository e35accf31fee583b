/*
 * Shows the confirmation screen after a booked order: the product name, total price and an
 * explanation text from the intent, plus a link to the order centre. In initData,
 * WeChatBonusProcessor is asked whether a WeChat bonus can be sent for this order. The bonus row
 * starts hidden and appears, with a share popup prepared, only when the check returns data whose
 * getShouldSend is true. Any activity result returning here sends the user to the home tab and
 * closes this screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.model.entity.sso.CheckWeChatBonusData;
import com.veltezo.selfdriving.processor.WeChatBonusListener;
import com.veltezo.selfdriving.processor.WeChatBonusProcessor;
import com.veltezo.selfdriving.ui.customview.BonusSharePopup;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * online book order pay explain
 */
public class OnlineBookOrderPayExplainActivity extends BaseActivity implements WeChatBonusListener {

    /**
     * Public extra keys let callers fill in name, price and message; the order id and product type
     * use the plain "order_id" and "productType" keys.
     */
    public static final String INTENT_PRODUCT_NAME = "intent_product_name";

    public static final String INTENT_TOTAL_PRICE = "intent_total_price";

    public static final String INTENT_ILLUSTRATION_MESSAGE = "intent_illustration_message";

    private String mProductName;

    /**
     * Defaults to 0 when the extra is missing.
     */
    private int mTotalPrice;

    private int mProductType;

    private int mOrderId;

    private String mIllustrationMessage;

    private View mWeChatBonusLayout;

    private TextView mSendWeChatBonusButton;

    private WeChatBonusProcessor mCheckWeChatBonusProcessor;

    /**
     * Created lazily on the first positive bonus check and reused on later ones.
     */
    BonusSharePopup mWeChatShareDialog = null;

    @Override
    protected int getContentLayout() {
        return 2130903101;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            mProductName = intent.getStringExtra(INTENT_PRODUCT_NAME);
            mTotalPrice = intent.getIntExtra(INTENT_TOTAL_PRICE, 0);
            mIllustrationMessage = intent.getStringExtra(INTENT_ILLUSTRATION_MESSAGE);
            mOrderId = intent.getIntExtra("order_id", 0);
            mProductType = intent.getIntExtra("productType", 0);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        TextView tvProductName = (TextView) findViewById(2131427436);
        TextView tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        TextView tvIllustrationMessage = (TextView) findViewById(R.id.tv_illustration_message);
        tvProductName.setText(mProductName);
        // The price is turned into a String before being passed as the resource's format argument.
        tvTotalPrice.setText(getString(2131099892, String.valueOf(mTotalPrice)));
        String obtainedMBflightHint = getResources().getString(2131100889);
        // The intent message is appended to the fixed resource text; a null or empty message
        // leaves only the resource text.
        tvIllustrationMessage.setText(StringUtils.isEmpty(mIllustrationMessage) ? obtainedMBflightHint :
                obtainedMBflightHint + mIllustrationMessage);
        TextView tvOrderCentre = (TextView) findViewById(R.id.tv_go_2_order_centre);
        tvOrderCentre.setOnClickListener(new OpenOrderCentreListener(this));
        mWeChatBonusLayout = findViewById(R.id.ll_send_wechat_bonus);
        mSendWeChatBonusButton = (TextView) findViewById(R.id.tv_send_wechat_bonus);
        // Kept hidden until onCheckWeChatBonusSuccess decides a bonus may be sent.
        mWeChatBonusLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created only here, which is why onDestroy checks it for null before destroying it.
        mCheckWeChatBonusProcessor = new WeChatBonusProcessor(this);
        mCheckWeChatBonusProcessor.registerListener(this);
        // check whether a WeChat bonus can be sent
        mCheckWeChatBonusProcessor.checkWeChatBonus(mOrderId, mProductType, 1);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView txtViewTitle = (TextView) findViewById(R.id.tv_header);
        txtViewTitle.setText(2131100848);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores the request and result codes: any result leads home and finishes this activity.
        jumpToHomeActivity(HomeTabType.HOME);
        finish();
    }

    /**
     * The empty body means this screen does no gesture handling in this hook.
     */
    @Override
    protected void gestureTouchEvent(MotionEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initData created the processor.
        if (mCheckWeChatBonusProcessor != null) {
            mCheckWeChatBonusProcessor.destroy();
        }
    }

    /**
     * A failed check leaves the bonus row hidden and shows nothing.
     */
    @Override
    public void onCheckWeChatBonusFailed() {
    }

    @Override
    public void onCheckWeChatBonusSuccess(CheckWeChatBonusData data) {
        // Both conditions are required: non-null data and a positive getShouldSend.
        if (data != null && data.getShouldSend()) {
            // init share dialog
            if (mWeChatShareDialog == null) {
                mWeChatShareDialog = new BonusSharePopup(this);
            }
            // The popup's bonus data is replaced on every successful check, even when the popup
            // already exists.
            mWeChatShareDialog.setBonusData(data);
            // show share message button
            mWeChatBonusLayout.setVisibility(View.VISIBLE);
            // The send button gets its click listener only when the row becomes visible.
            mSendWeChatBonusButton.setOnClickListener(new WeChatShareClickListener(this));
        }
    }
}
