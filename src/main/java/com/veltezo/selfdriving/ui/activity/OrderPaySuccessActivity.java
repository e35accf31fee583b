/*
 * Confirms a successful payment and offers the next steps. getIntentData reads the product type
 * and order id and immediately reports a page-load analytics event. initData requests
 * recommendations only for a positive order id and a supported product type. One button opens the
 * order centre for a result, and any return from it sends the user home and closes this screen.
 * The other button goes home directly.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.HomeTabType;
import com.veltezo.selfdriving.model.entity.analytic.PaymentAnalyticInfo;
import com.veltezo.selfdriving.processor.AnalyticsProcessor;
import com.veltezo.selfdriving.ui.customview.OrderRecommendView;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 订单支付成功页面
 */
public class OrderPaySuccessActivity extends BaseActivity {
    /**
     * 查看订单控件
     */
    private TextView mToOrderButton;
    /**
     * 返回首页控件
     */
    private TextView mBackToHomePageButton;
    /**
     * 订单推荐控件
     */
    private OrderRecommendView mOrderRecommendView;
    /**
     * 产品类型
     */
    private int mProductType;
    /**
     * 订单ID
     */
    private int mOrderId;
    /**
     * 订单成功页面埋点处理类
     */
    private AnalyticsProcessor mOrderPaySuccessAnalyticProcessor;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mProductType = intent.getIntExtra("productType", 1);
        mOrderId = intent.getIntExtra("order_id", 0);
        // The analytics event is reported here, right after the ids are read, and this is also
        // where its processor is created; onDestroy therefore checks that processor for null.
        submitPayInfoLoadEvent();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mToOrderButton = (TextView) findViewById(R.id.tv_to_order_page);
        mBackToHomePageButton = (TextView) findViewById(R.id.tv_back_to_home_page);
        setOnClickListener(mToOrderButton, mBackToHomePageButton);
        mOrderRecommendView = (OrderRecommendView) findViewById(R.id.order_recommend_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // Order id 0, the default when the extra is missing, or an unsupported product type skips
        // the recommendation request.
        if (mOrderId > 0 && AppUtils.isProductTypeSupported(mProductType)) {
            mOrderRecommendView.requestRecommend(mOrderId, mProductType);
        }
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.title_order_pay_success);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request or result code, sends the user to the home tab and
        // closes this page, so returning from the order centre never lands back here.
        jumpToHomeActivity(HomeTabType.HOME);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_order_page:
                Intent intent = new Intent(this, MyOrderCentreActivity.class);
                // Started for a result only so that returning from the order centre triggers the
                // jump home in onActivityResult.
                startActivityForResult(intent, 0);
                break;

            case R.id.tv_back_to_home_page:
                jumpToHomeActivity(HomeTabType.HOME);
                finish();
                break;

            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast(this, R.string.book_success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recommend view is destroyed without a check, so this relies on initContentView
        // having found it.
        mOrderRecommendView.destroy();
        if (mOrderPaySuccessAnalyticProcessor != null) {
            mOrderPaySuccessAnalyticProcessor.destroy();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shown on every start, including each return to this screen, with the order id filled
        // into the message.
        ToastUtils.showToast(this, R.string.toast_order_pay_success, mOrderId);
    }

    /**
     * 记录埋点信息：支付成功页面加载
     */
    private void submitPayInfoLoadEvent() {
        mOrderPaySuccessAnalyticProcessor = new AnalyticsProcessor(this);
        String paySuccess = getString(R.string.analytic_screen_order_pay_success);
        PaymentAnalyticInfo info = new PaymentAnalyticInfo();
        info.setScreenName(paySuccess);
        info.setOrderId(mOrderId);
        mOrderPaySuccessAnalyticProcessor.reportPayment(info);
    }
}
