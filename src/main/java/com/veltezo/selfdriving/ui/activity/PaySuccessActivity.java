/*
 * Shows the page that follows a successful payment. getIntentData reads the order id, product type
 * and travel-coupon flag from the launching intent and reports a payment analytics event.
 * initContentView and initData read those fields, so they must run after it. A positive order id
 * with a supported product type triggers a recommendation request, and product type 4 triggers a
 * donation check whose positive answer leads through a confirm dialog to a share popup. Leaving by
 * the home button, or returning from the order centre, opens the home tab and closes this page.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.model.entity.analytic.PaymentAnalyticInfo;
import com.veltezo.selfdriving.model.entity.order.ShouldDonateData;
import com.veltezo.selfdriving.model.entity.order.ShouldDonateInputInfo;
import com.veltezo.selfdriving.processor.AnalyticsProcessor;
import com.veltezo.selfdriving.processor.ShouldDonateListener;
import com.veltezo.selfdriving.processor.ShouldDonateProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.OrderRecommendView;
import com.veltezo.selfdriving.ui.customview.SharePopup;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 支付成功页面
 */
public class PaySuccessActivity extends BaseActivity implements ShouldDonateListener {

    /**
     * 是否为送旅游券订单支付成功页面
     */
    private boolean mPayFromTravelCoupon = false;

    private TextView mPaySuccessMessageView;

    private TextView mBackToHomeButton;

    private View mMyOrderButton;

    /**
     * 订单推荐视图
     */
    private OrderRecommendView mOrderRecommendView;

    /**
     * 支付成功后发送数据收集信息专用
     */
    private AnalyticsProcessor mPaySuccessAnalyticProcessor;
    
    /**
     * 支付成功后判断是否分享捐款
     */
    private ShouldDonateProcessor mShouldDonateProcessor;

    /**
     * 分享对话框
     */
    private SharePopup mShareDialog;

    /**
     * Product type from the intent, 1 when absent; it decides whether recommendations are
     * requested and whether the donation check runs (only for 4).
     */
    private int mProductType;

    /**
     * Order id from the intent, 0 when absent; 0 or less skips the recommendation request.
     */
    private int mOrderId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Created before submitPayInfoLoadEvent at the end of this method uses it; onDestroy still
        // null-checks it.
        mPaySuccessAnalyticProcessor = new AnalyticsProcessor(this);

        Intent intent = getIntent();
        mPayFromTravelCoupon = intent.getBooleanExtra("pay_from_travel_coupon", false);
        mProductType = intent.getIntExtra("productType", 1);
        mOrderId = intent.getIntExtra("order_id", 0);

        // Sent only after mOrderId is read, so the event carries the intent's order id rather than
        // the field's default 0.
        submitPayInfoLoadEvent();
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mPaySuccessMessageView = (TextView) findViewById(R.id.tv_pay_success_message);
        mMyOrderButton = findViewById(R.id.ll_pay_success_my_order);
        mBackToHomeButton = (TextView) findViewById(R.id.tv_pay_success_back);

        // Only the coupon case replaces texts; otherwise the layout's own texts stay.
        if (mPayFromTravelCoupon) {
            mPaySuccessMessageView.setText(R.string.travel_coupon_pay_success_message);
            mBackToHomeButton.setText(R.string.click_to_see_travel_coupon);
        }

        // Both views are handled in onClick below.
        setOnClickListener(mMyOrderButton, mBackToHomeButton);

        mOrderRecommendView = (OrderRecommendView) findViewById(R.id.order_interesting_activity);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView textView = (TextView) findViewById(R.id.tv_header_title);
        textView.setText(R.string.pay_success);
    }

    @Override
    protected void initData() {
        super.initData();

        // 请求推荐数据
        if (mOrderId > 0 && AppUtils.supportsRecommend(mProductType)) {
            // e.g. order id 0 with any type sends nothing, leaving the view as laid out.
            mOrderRecommendView.requestRecommend(mOrderId, mProductType);
        }

        // For any other type mShouldDonateProcessor stays null, which is why loadShouldDonateData
        // and onDestroy both check it.
        if (4 == mProductType) {
            mShouldDonateProcessor = new ShouldDonateProcessor(this, this);
            loadShouldDonateData();
        }
    }
    
    private void loadShouldDonateData() {
        if (null != mShouldDonateProcessor) {
            ShouldDonateInputInfo inputInfo = new ShouldDonateInputInfo();
            // The session id is filled with the app key from AppSettings; the result comes back
            // through onShouldDonateLoaded.
            inputInfo.setSessionID(AppSettings.getAppKey());
            inputInfo.setOrderId(mOrderId);
            inputInfo.setProductType(mProductType);
            mShouldDonateProcessor.shouldDonate(inputInfo);
        }
    }

    @Override
    public void onShouldDonateLoaded(ShouldDonateData data) {
        // A null result or a false flag shows nothing; only a true flag opens the confirm dialog.
        if (data != null && data.getShouldDonate()) {
            showSharedConfirmDialog(data);
        }
    }

    private void showSharedConfirmDialog(final ShouldDonateData data) {
        // The title is an empty string, and the message is the server's confirm text unless that
        // is empty, in which case the local should_share_to_donate text is used. The positive
        // button is handled by ShareDonateDialogListener, which is given this activity and the
        // data.
        DialogHelper.createDialog(
                this,
                "",
                StringUtils.isEmpty(data.getConfirmContent()) ? getString(R.string.should_share_to_donate)
                        : data.getConfirmContent(),
                getString(R.string.cancel),
                getString(R.string.share_to_donate),
                new ShareDonateDialogListener(this, data),
                null
                ).show();
    }
    
    /**
     * The popup is built on first use and reused. Each call copies the product id, share title and
     * small image from the data, takes the product type from this activity and anchors the popup
     * on mRootLayout.
     */
    final void showSharedDialog(final ShouldDonateData data) {
        if (null == mShareDialog) {
            mShareDialog = new SharePopup(this);
        }
        mShareDialog.setProductId(data.getProductId());
        mShareDialog.setProductType(mProductType);
        mShareDialog.setShareTitle(data.getShareTitle());
        mShareDialog.setImageUrl(data.getSmallImage());
        mShareDialog.show(mRootLayout);
    }

    /**
     * 发送支付成功页面提交
     */
    private void submitPayInfoLoadEvent() {
        // The screen name is a string resource, and the order id is whatever getIntentData has
        // read by this point.
        String screenName = getString(R.string.analytic_pay_success_page_screen_name);

        PaymentAnalyticInfo analyticInfo = new PaymentAnalyticInfo();
        analyticInfo.setScreenName(screenName);
        analyticInfo.setOrderId(mOrderId);

        mPaySuccessAnalyticProcessor.reportPayment(analyticInfo);
    }

    @Override
    public void onClick(View view) {

        super.onClick(view);
        switch (view.getId()) {
        case R.id.tv_pay_success_back:
            // Finishing after the jump keeps this page out of the back stack.
            jumpToHomeActivity(HomeTabType.HOME);
            finish();
            break;
        case R.id.ll_pay_success_my_order:
        	// Started for a result so that onActivityResult runs when the order centre closes.
        	startActivityForResult(new Intent(this, MyOrderCentreActivity.class), 0);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored, so any return from the order centre leads home and
        // closes this page.
        jumpToHomeActivity(HomeTabType.HOME);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.show(this, R.string.pay_success_message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Not null-checked, so this relies on initContentView having found the view.
        mOrderRecommendView.destroy();
        if (mPaySuccessAnalyticProcessor != null) {
            mPaySuccessAnalyticProcessor.destroy();
        }
        if (null != mShouldDonateProcessor) {
            mShouldDonateProcessor.destroy();
        }
    }
}
