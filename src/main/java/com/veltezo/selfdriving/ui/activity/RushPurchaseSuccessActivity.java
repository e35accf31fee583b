/*
 * Shows the confirmation screen after a rush purchase order. The message comes from a string extra
 * on the launching intent, with a fixed text used when that extra is empty. The screen asks
 * WeChatBonusProcessor whether a bonus may be sent for the order id and product type read from the
 * intent. The hidden bonus area, with its send button wired up, appears only when the reply allows
 * sending. Returning from any started activity sends the user to the home tab and closes this
 * screen, and page tracking runs between onResume and onPause.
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
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Rush purchase success activity
 */
public class RushPurchaseSuccessActivity extends BaseActivity implements WeChatBonusListener{
    /**
     * Confirmation text from the "bookSuccessExtrasInfor" extra; null or empty makes
     * initContentView show the default string instead.
     */
    private String mExtras = null;

    /**
     * Stays 0 when the intent is null or lacks "order_id"; passed unchanged to the bonus check
     * together with mProductType.
     */
    private int mOrderId;

    private int mProductType;

    /**
     * Hidden in initContentView and made visible only by a positive bonus reply, so a failed or
     * negative check leaves it hidden.
     */
    private View mWeChatBonusLayout;

    private TextView mSendWeChatBonusButton;

    private WeChatBonusProcessor mCheckWeChatBonusProcessor;

    // Share dialog
    BonusSharePopup mWeChatShareDialog = null;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rush_purchase_success;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            mExtras = intent.getStringExtra("bookSuccessExtrasInfor");
            mOrderId = intent.getIntExtra("order_id", 0);
            mProductType = intent.getIntExtra("productType", 0);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The order link gets its own listener object, built with this activity.
        findViewById(R.id.tv_order).setOnClickListener(new RushPurchaseOrderClickListener(this));
        TextView mExtraTextView = (TextView) findViewById(R.id.tv_succes_infor);
        if (StringUtils.isEmpty(mExtras)) {
            mExtraTextView.setText(R.string.rush_purchase_success_to_list);
        } else {
            mExtraTextView.setText(mExtras);
        }

        mWeChatBonusLayout = findViewById(R.id.bonus_layout);
        mSendWeChatBonusButton = (TextView) findViewById(R.id.tv_send_bonus);
        // Starts hidden because the bonus check runs afterwards and may never succeed;
        // onCheckWeChatBonusFailed does nothing, so the layout stays hidden on failure.
        mWeChatBonusLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Query whether wechat bonus can be sent
        mCheckWeChatBonusProcessor = new WeChatBonusProcessor(RushPurchaseSuccessActivity.this);
        // The listener is registered before the check is sent, so the reply reaches
        // onCheckWeChatBonusSuccess or onCheckWeChatBonusFailed on this activity.
        mCheckWeChatBonusProcessor.registerListener(this);
        mCheckWeChatBonusProcessor.checkWeChatBonus(mOrderId, mProductType, 1);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTextView = (TextView) findViewById(R.id.tv_header);
        headerTextView.setText(R.string.rush_purchase_success_header);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever the request or result code, goes to the home tab and closes this
        // screen.
        jumpToHomeActivity(HomeTabType.HOME);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCheckWeChatBonusProcessor != null) {
            // The null check covers destruction before initData has created the processor.
            mCheckWeChatBonusProcessor.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as trackPageStart in onResume, so each visible period is tracked
        // as one page view.
        ToastUtils.trackPageEnd("last_minute_order_success");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ToastUtils.trackPageStart("last_minute_order_success");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ToastUtils.setPageTitle(this, R.string.rush_purchase_order_success);
    }

    /**
     * On checking wechat bonus event return
     */
    @Override
    public void onCheckWeChatBonusSuccess(CheckWeChatBonusData response) {
        // Shows the bonus area only when the reply is non-null and getShouldSend is true; any
        // other reply changes nothing.
        if (response != null && response.getShouldSend()) {
            // The popup is created once and reused, and each positive reply replaces its bonus
            // data.
            if (mWeChatShareDialog == null) {
                mWeChatShareDialog = new BonusSharePopup(RushPurchaseSuccessActivity.this);
            }
            mWeChatShareDialog.setBonusData(response);
            mWeChatBonusLayout.setVisibility(View.VISIBLE);
            // The send button gets its click listener only here, so it has no action until sending
            // is allowed.
            mSendWeChatBonusButton.setOnClickListener(new RushPurchaseShareClickListener(this));
        }
    }

    @Override
    protected void gestureTouchEvent(MotionEvent ev) {

    }

    @Override
    public void onCheckWeChatBonusFailed() {
        // do nothing here
    }
}
