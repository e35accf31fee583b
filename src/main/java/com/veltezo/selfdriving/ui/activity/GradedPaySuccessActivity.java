/*
 * Shows an order's amounts after a partial payment and lets the user pay again, refresh or leave.
 * It loads the total, paid and remaining amounts through OrderPaidProcessor, with spinners and
 * grey placeholder text until onGradedPayInfoLoaded fills them in and unlocks the pay button. Pay
 * reopens GradedOrderPayActivity for the same order. The order button opens the order centre and
 * goes home when that returns, and the home button goes home directly.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.model.entity.analytic.PaymentAnalyticInfo;
import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidData;
import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidInputInfo;
import com.veltezo.selfdriving.processor.AnalyticsProcessor;
import com.veltezo.selfdriving.processor.OrderPaidListener;
import com.veltezo.selfdriving.processor.OrderPaidProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.ToastUtils;

public class GradedPaySuccessActivity extends BaseActivity implements OrderPaidListener {

    private TextView mToOrderButton;
    private TextView mBackToHomePageButton;

    private int mOrderId;

    private OrderPaidProcessor mGradedPayProcessor;
    private TextView mTotalPriceView;
    private TextView mPayedPriceView;
    private TextView mPayButton;
    private TextView mRefreshView;
    private TextView mNeedPayPriceView;
    private ProgressBar mPayedPriceProgressBar;
    private ProgressBar mNeedPayPriceProgressBar;

    /**
     * Starts from the "productType" extra (default 1) and is replaced by the loaded product type,
     * so pay reopens the payment screen with that value.
     */
    private int mProductType;

    AnalyticsProcessor mGradedPaySuccessAnalyticProcessor;

    @Override
    protected int getContentLayout() {
        return R.layout.graded_pay_success_activity;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        mOrderId = intent.getIntExtra("order_id", 0);
        mProductType = intent.getIntExtra("productType", 1);
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mTotalPriceView = (TextView) findViewById(R.id.tv_total_price);
        mPayedPriceView = (TextView) findViewById(R.id.tv_payed_price);
        mNeedPayPriceView = (TextView) findViewById(R.id.tv_need_pay_price);
        mPayButton = (TextView) findViewById(R.id.tv_confirm_pay);
        mPayedPriceProgressBar = (ProgressBar) findViewById(R.id.pb_payed_price);
        mNeedPayPriceProgressBar = (ProgressBar) findViewById(R.id.pb_need_pay_price);
        mRefreshView = (TextView) findViewById(R.id.tv_refresh);

        mToOrderButton = (TextView) findViewById(R.id.btn_to_order);
        mBackToHomePageButton = (TextView) findViewById(R.id.btn_back_to_homepage);
        setOnClickListener(mPayButton, mRefreshView, mToOrderButton, mBackToHomePageButton);

        setLoadPriceView();

        // default setting: can't click pay button to pay
        mPayButton.setEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();

        mGradedPaySuccessAnalyticProcessor = new AnalyticsProcessor(GradedPaySuccessActivity.this);

        loadPriceData();

        submitPayInfoLoadEvent();
    }

    @SuppressWarnings("deprecation")
    private void bindView(OrderPaidData data) {
        mTotalPriceView.setText(getResources()
                .getString(R.string.template_graded_pay, data.getPrice()));

        mPayedPriceProgressBar.setVisibility(View.GONE);
        mNeedPayPriceProgressBar.setVisibility(View.GONE);

        mPayedPriceView.setText(getResources().getString(
                R.string.template_graded_pay, data.getPaid()));
        mPayedPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mPayedPriceView.setTextColor(getResources().getColor(
                R.color.graded_text_payed));

        mNeedPayPriceView.setText(getResources().getString(
                R.string.template_graded_pay, data.getRest()));
        mNeedPayPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mNeedPayPriceView.setTextColor(getResources().getColor(
                R.color.graded_text_no_payed));

        mProductType = data.getProductType();

        // Available for user to pay
        mPayButton.setEnabled(true);
    }

    /**
     * Loading state: spinners visible and both amounts showing the loading text at 12sp in grey,
     * which bindView later replaces.
     */
    private void setLoadPriceView() {
        mPayedPriceProgressBar.setVisibility(View.VISIBLE);
        mNeedPayPriceProgressBar.setVisibility(View.VISIBLE);

        mPayedPriceView.setText(R.string.loading_price);
        mPayedPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mPayedPriceView.setTextColor(getResources().getColor(R.color.gray_text));

        mNeedPayPriceView.setText(R.string.loading_price);
        mNeedPayPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mNeedPayPriceView.setTextColor(getResources().getColor(R.color.gray_text));
    }

    /**
     * load data which contains order price information.
     */
    private void loadPriceData() {
        mGradedPayProcessor = new OrderPaidProcessor(GradedPaySuccessActivity.this);
        mGradedPayProcessor.registerListener(this);

        // Same request as on the payment screen (session key, order id, product type); the answer
        // arrives in onGradedPayInfoLoaded.
        OrderPaidInputInfo inputInfo = new OrderPaidInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setOrderId(mOrderId);
        inputInfo.setProductType(mProductType);

        mGradedPayProcessor.loadGradedPayInfo(inputInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Refresh returns to the loading state and keeps pay locked until new data arrives.
            case R.id.tv_refresh:
                setLoadPriceView();
                mPayButton.setEnabled(false);
                loadPriceData();
                break;
            case R.id.tv_confirm_pay:
                Intent intent = new Intent(this, GradedOrderPayActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if the payment screen is already in the task, the
                // activities above it are closed instead of another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("order_id", mOrderId);
                intent.putExtra("productType", mProductType);
                startActivity(intent);
                break;
            case R.id.btn_to_order:
                // Uses request code 0; whatever result the order centre returns, onActivityResult
                // sends the user home and finishes this screen.
                startActivityForResult(new Intent(this, MyOrderCentreActivity.class), 0);
                break;
            case R.id.btn_back_to_homepage:
                jumpToHomeActivity(HomeTabType.HOME);
                finish();
                break;

            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        ((TextView) findViewById(R.id.tv_title_name)).setText(R.string.confirm_graded_pay_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToastUtils.showToast(GradedPaySuccessActivity.this, R.string.graded_pay_success_screen);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Shown on every start, including returns from other screens, with the order id as the
        // format argument.
        ToastUtils.showToast(GradedPaySuccessActivity.this, R.string.graded_pay_limit, mOrderId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed without a null check, so this relies on initData having created it.
        mGradedPayProcessor.destroy();
        if (null != mGradedPaySuccessAnalyticProcessor) {
            mGradedPaySuccessAnalyticProcessor.destroy();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        jumpToHomeActivity(HomeTabType.HOME);
        finish();
    }

    @Override
    public void onGradedPayInfoLoaded(OrderPaidData data) {
        // Null data leaves the loading placeholders and the disabled pay button in place; refresh
        // can retry.
        if (null != data) {
            bindView(data);
        }
    }

    private void submitPayInfoLoadEvent() {
        String screenName = getString(R.string.order_payment_success_activity_accessed);

        PaymentAnalyticInfo paymentAnalyticInfo = new PaymentAnalyticInfo();
        paymentAnalyticInfo.setScreenName(screenName);
        paymentAnalyticInfo.setOrderId(mOrderId);

        // Reports that the success screen was opened for this order.
        mGradedPaySuccessAnalyticProcessor.reportPayment(paymentAnalyticInfo);
    }
}
