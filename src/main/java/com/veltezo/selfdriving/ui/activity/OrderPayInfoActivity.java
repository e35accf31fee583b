/*
 * Shows how much of an order has been paid and how much is still owed, and leads the user on to
 * pay the rest. The order id and product type come from the Intent. initData requests the
 * breakdown from OrderPaidProcessor, shows a progress dialog and reports a page-load analytics
 * event. When the data returns, bindView fills the total, paid and remaining lines and replaces
 * the product type with the server's value. The pay button opens GradedOrderPayActivity, and the
 * header's right button opens a customer-service popup that is built once.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.analytic.PaymentAnalyticInfo;
import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidData;
import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidInputInfo;
import com.veltezo.selfdriving.processor.AnalyticsProcessor;
import com.veltezo.selfdriving.processor.OrderPaidListener;
import com.veltezo.selfdriving.processor.OrderPaidProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * 显示订单支付信息
 *
 */
public class OrderPayInfoActivity extends BaseActivity implements OrderPaidListener {

    /**
     * 商品订单号
     */
    private int mOrderId;

    /**
     * 商品类型
     */
    private int mProductType;

    /**
     * 支付信息处理类
     */
    private OrderPaidProcessor mGradedPayProcessor;

    /**
     * The pay button, the service popup created on first tap, and the analytics processor that
     * initData sets up.
     */
    private TextView mPayButton;
    private PopupWindow mPhoneCallPopWindow;
    private AnalyticsProcessor mPayInfoAnalyticProcessor;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_graded_order_pay_info;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // An order id of 0, the default when the extra is missing, makes the service button show
        // the generic bottom window instead of one titled with the order number.
        mOrderId = intent.getIntExtra("order_id", 0);
        mProductType = intent.getIntExtra("productType", 1);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // This runs during initContentView and shows mOrderId, so the order id must already have
        // been read by getIntentData.
        initProductTitleInfo();
        mPayButton = (TextView) findViewById(R.id.tv_graded_order_pay_info_button);
        mPayButton.setText(R.string.pay_now);
        setOnClickListener(mPayButton);
    }

    @Override
    protected void initData() {
        super.initData();

        // The analytics processor has to exist before submitPayInfoLoadEvent runs at the end of
        // this method, because that method uses it without a null check.
        mPayInfoAnalyticProcessor = new AnalyticsProcessor(this);

        mGradedPayProcessor = new OrderPaidProcessor(this);
        mGradedPayProcessor.registerListener(this);
        OrderPaidInputInfo inputInfo = new OrderPaidInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setOrderId(mOrderId);
        inputInfo.setProductType(mProductType);
        mGradedPayProcessor.loadGradedPayInfo(inputInfo);
        // Dismissed in onGradedPayInfoLoaded whether or not data came back.
        showProgressDialog(R.string.loading);
        submitPayInfoLoadEvent();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.title_order_pay);
        ImageView phoneView = (ImageView) findViewById(R.id.iv_btn_right);
        phoneView.setImageResource(R.drawable.selector_service_btn);
        phoneView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_graded_order_pay_info_button:
                // The product type passed on may be the one bindView took from the server rather
                // than the one from the Intent.
                Intent intent = new Intent(this, GradedOrderPayActivity.class);
                intent.putExtra("order_id", mOrderId);
                intent.putExtra("productType", mProductType);
                startActivity(intent);
                break;

            case R.id.iv_btn_right:
                if (mPhoneCallPopWindow == null) {
                    // The popup is chosen once, on the first tap, and kept for later taps: order
                    // id 0 gives the plain bottom window, and any other id gives a service window
                    // titled with the order number.
                    if (mOrderId == 0) {
                        mPhoneCallPopWindow = DialogHelper.createBottomWindow(this);
                    } else {
                        String title = getString(R.string.format_order_info_number, String.valueOf(mOrderId));
                        mPhoneCallPopWindow = DialogHelper.createServiceWindow(this, title,
                                R.string.detail_bottom_plan_phone);
                    }
                }
                if (!mPhoneCallPopWindow.isShowing()) {
                    DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, v);
                }
                break;

            default:
                super.onClick(v);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The paid-info processor is destroyed without a null check, so this relies on initData
        // having run.
        mGradedPayProcessor.destroy();
        if (mPayInfoAnalyticProcessor != null) {
            mPayInfoAnalyticProcessor.destroy();
        }
    }

    @Override
    public void onGradedPayInfoLoaded(OrderPaidData orderPaidData) {
        dismissProgressDialog();
        // A null result leaves the placeholder title area and the three price lines as the layout
        // defines them.
        if (orderPaidData != null) {
            bindView(orderPaidData);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ToastUtils.showToast(this, R.string.book_prompt);
    }

    private void bindView(OrderPaidData orderPaidData) {
        // The server's product type replaces the one from the Intent, and it is the value later
        // passed on to GradedOrderPayActivity.
        mProductType = orderPaidData.getProductType();
        // 商品名称
        ((TextView) findViewById(R.id.tv_graded_order_title)).setText(orderPaidData.getProductName());
        // 商品总额
        int redColor = getResources().getColor(R.color.static_red);
        // The total and the remaining amount are drawn in red and the paid amount in the content
        // gray. Each line is the price formatted into a label string.
        setTextViewContent((TextView) findViewById(R.id.tv_graded_order_total_price),
                getResources().getString(R.string.format_price, orderPaidData.getPrice()), R.string.total_price,
                redColor);
        // 已支付款项
        int grayColor = getResources().getColor(R.color.text_content);
        setTextViewContent((TextView) findViewById(R.id.tv_graded_order_paid),
                getResources().getString(R.string.format_price, orderPaidData.getPaid()), R.string.paid,
                grayColor);
        // 应付款项
        setTextViewContent((TextView) findViewById(R.id.tv_graded_order_pay_rest),
                getResources().getString(R.string.format_price, orderPaidData.getRest()), R.string.pay,
                redColor);
    }

    /**
     * 初始化商品信息标题区
     */
    private void initProductTitleInfo() {
        // 商品图片
        ((ImageView) findViewById(R.id.iv_graded_order_info_image)).setImageResource(R.drawable.ic_img_default);
        // 商品类型
        ((TextView) findViewById(R.id.tv_graded_order_info_product_type)).setText(R.string.trip_select);
        // 订单号
        ((TextView) findViewById(R.id.tv_graded_order_info_id)).setText(getResources().getString(
                R.string.format_order_info_number, mOrderId));
    }

    /**
     * 设置TextView的显示内容\颜色
     *
     * @param textView view
     * @param price    价格文本，如：1000元
     * @param baseText   格式化文本资源，如：总额，已支付，应付
     * @param color 文本颜色
     */
    private void setTextViewContent(TextView textView, String price, int baseText, int color) {
        // A missing view is skipped, and an empty price hides the line instead of showing an empty
        // label.
        if (textView != null) {
            // 如果价格为null或者空，则不显示
            if (StringUtils.isEmpty(price)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                String str = getString(baseText, price);
                Spannable spannable = new SpannableString(str);
                // The span colours the last price.length() characters, which assumes the label's
                // format ends with the price. For example, a 10-character label with a 5-character
                // price colours characters 5 to 10.
                int length = price.length();

                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spannable.setSpan(span, spannable.length() - length, spannable.length(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannable);
            }
        }
    }

    /**
     * 记录埋点信息：支付分期页面加载
     */
    private void submitPayInfoLoadEvent() {
        // Reports the screen name together with the order id. The processor must already exist,
        // which is why initData creates it before calling this method.
        String payInfo = getString(R.string.analytic_screen_order_pay);
        PaymentAnalyticInfo info = new PaymentAnalyticInfo();
        info.setScreenName(payInfo);
        info.setOrderId(mOrderId);
        mPayInfoAnalyticProcessor.reportPayment(info);
    }
}
