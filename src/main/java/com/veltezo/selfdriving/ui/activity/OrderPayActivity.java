/*
 * Pays the outstanding amount of one order. initData starts two requests at once, one for the
 * payment channels offered and one for the remaining amount, and the pay view stays disabled until
 * a positive amount arrives. When the user picks a channel, queryOrderInfo asks the server for
 * payment data, and onOrderPay hands that data to the UnionPay, Alipay or WeChat helper. Outcomes
 * arrive either through the PayCallback methods or as a pay_result extra in onActivityResult.
 * Success opens PaySuccessActivity and closes this screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.component.pay.AlipayHelper;
import com.veltezo.selfdriving.component.pay.PayCallback;
import com.veltezo.selfdriving.component.pay.PayMethod;
import com.veltezo.selfdriving.component.pay.PayOrderInfo;
import com.veltezo.selfdriving.component.pay.UnionPayHelper;
import com.veltezo.selfdriving.component.pay.WeixinPayHelper;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.order.OrderFinalPaymentData;
import com.veltezo.selfdriving.model.entity.pay.OrderPay;
import com.veltezo.selfdriving.model.entity.pay.OrderPayTypeQuery;
import com.veltezo.selfdriving.model.entity.pay.PayType;
import com.veltezo.selfdriving.processor.OrderFinalPaymentListener;
import com.veltezo.selfdriving.processor.OrderFinalPaymentProcessor;
import com.veltezo.selfdriving.processor.OrderPayListener;
import com.veltezo.selfdriving.processor.OrderPayProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.PayActionListener;
import com.veltezo.selfdriving.ui.customview.PayView;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

/**
 * 支付订单
 */
public class OrderPayActivity extends BaseActivity implements PayCallback,
        OrderFinalPaymentListener, OrderPayListener, PayActionListener {
    private final String TAG = OrderPayActivity.class.getSimpleName();
    /**
     * 支付控件
     */
    private PayView mPayView;
    /**
     * 订单价格
     */
    private TextView mOrderPriceView;
    /**
     * 产品名称
     */
    private TextView mProductNameView;
    /**
     * 订单编号
     */
    private int mOrderId;
    /**
     * 产品类型
     */
    private int mProductType;
    /**
     * 应付价格
     */
    private int mOrderPrice;
    /**
     * Taken from the Intent and shown as passed; the name is never reloaded from the server.
     */
    private String mProductName;
    /**
     * 订单支付请求处理类
     */
    private OrderPayProcessor mOrderPayProcessor;
    /**
     * 尾款支付请求处理类
     */
    private OrderFinalPaymentProcessor mOrderFinalPaymentProcessor;
    /**
     * Android主线程消息处理类
     */
    private Handler mAliPayHander = AlipayHelper.createHandler(this);

    /**
     * 获取尾款支付信息
     */
    private void loadFinalPaymentData() {
        // The app key is sent as the session id. The answer comes back in onOrderFinalPaymentLoad.
        OrderPayTypeQuery query = new OrderPayTypeQuery();
        query.setOrderId(mOrderId);
        query.setProductType(mProductType);
        query.setSessionID(AppSettings.getAppKey());
        mOrderFinalPaymentProcessor.loadFinalPayment(query);
    }

    /**
     * 获取Activity布局ID
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_pay;
    }

    /**
     * 获取传入数据
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mProductName = intent.getStringExtra("productName");
        // A missing order id becomes 0 and a missing product type becomes 1, and both values are
        // sent unchanged in every request made here.
        mOrderId = intent.getIntExtra("order_id", 0);
        mProductType = intent.getIntExtra("productType", 1);
    }

    /**
     * 初始化Activity布局
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        mPayView = (PayView) findViewById(R.id.order_pay);
        // Disabled until onOrderFinalPaymentLoad reports a remaining payment above zero, so no
        // channel can be chosen before the amount is known.
        mPayView.setEnabled(false);
        mPayView.setPayListener(this);
        mProductNameView = (TextView) findViewById(R.id.tv_info_line_name);
        mProductNameView.setText(mProductName);
        mOrderPriceView = (TextView) findViewById(R.id.tv_order_pay_price);
    }

    @Override
    protected void initData() {
        super.initData();
        mOrderPayProcessor = new OrderPayProcessor(this);
        mOrderPayProcessor.registerListener(this);
        // The pay-types request and the final-payment request run together, and both response
        // handlers dismiss the single progress dialog shown at the end of this method, so the
        // first response to come back closes it.
        mOrderPayProcessor.loadPayTypes(mOrderId,mProductType);

        mOrderFinalPaymentProcessor = new OrderFinalPaymentProcessor(this);
        mOrderFinalPaymentProcessor.registerListener(this);
        loadFinalPaymentData();

        DialogHelper.showProgressDialog2(this, R.string.loading);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.title_order_pay);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result is ignored. The pay_result value is compared without regard to case, and
        // any value other than success, fail or cancel is ignored.
        if (data != null) {
            String pay_result = data.getExtras().getString("pay_result");
            if (pay_result.equalsIgnoreCase("success")) {
                onSuccess();
            } else if (pay_result.equalsIgnoreCase("fail")) {
                onFailed(getString(R.string.toast_pay_error_please_retry));
            } else if (pay_result.equalsIgnoreCase("cancel")) {
                onCanceled();
            }
        }
    }

    @Override
    public void onCanceled() {
        // A cancel shows the same "please retry" message as a failure and leaves the user on this
        // screen.
        DialogHelper.showShortToastRes(this, R.string.toast_pay_error_please_retry);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast(this, R.string.book_prompt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Neither processor is checked for null, so this relies on initData having created both.
        mOrderPayProcessor.destroy();
        mOrderFinalPaymentProcessor.destroy();
    }

    @Override
    public void onFailed(String reason) {
        Toast.makeText(OrderPayActivity.this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOrderFinalPaymentLoad(OrderFinalPaymentData data) {
        DialogHelper.dismissProgressDialog2(this);
        // A null result or an amount of zero or less only logs a warning, leaving the price blank
        // and the pay view disabled. For example, a rest payment of 1500 is stored, formatted into
        // the price text, and the pay view is enabled.
        if (data != null && data.getRestPayment() > 0) {
            mOrderPrice = data.getRestPayment();
            mOrderPriceView.setText(getString(R.string.format_order_pay_price, mOrderPrice));
            mPayView.setEnabled(true);
        } else {
            Logger.warn(TAG, "data == null or final payment <= 0");
        }
    }

    @Override
    public void onOrderPay(OrderPay orderPay, PayMethod payMethod) {
        DialogHelper.dismissProgressDialog2(this);
        // When the server returns no payment data, a toast is shown and no payment helper is
        // started.
        if (null == orderPay) {
            DialogHelper.showShortToastRes(this, R.string.pay_failed);
            return;
        }
        /**
         * 跳转支付处理类进行支付工作
         */
        switch (payMethod) {
            case UNION:
                UnionPayHelper.pay(this, orderPay);
                break;

            case ALI:
                AlipayHelper.pay(this, orderPay, mAliPayHander);
                break;

            case WEIXIN:
                StringBuilder stringBuilder = new StringBuilder();
                // WeChat receives a tag made of the prefix all_pay, the order id and the product
                // type joined by "_#"; for order 123 of type 1 the tag is all_pay_#123_#1.
                stringBuilder.append("all_pay").append("_#").append(mOrderId).append("_#").append(mProductType);
                WeixinPayHelper.pay(this, stringBuilder.toString(), orderPay);
                break;

            default:
                break;
        }
    }

    @Override
    public void onOrderPayTypesLoad(List<PayType> payTypes) {
        DialogHelper.dismissProgressDialog2(this);
        // An empty or null list shows a load-failed toast, and the pay view keeps no channels to
        // offer.
        if (payTypes != null && payTypes.size() > 0) {
            mPayView.setPayTypes(payTypes);
        } else {
            DialogHelper.showShortToastRes(this, R.string.load_pay_failed);
        }
    }

    @Override
    public void onSuccess() {
        // PaySuccessActivity gets the product type and order id. finish() removes the pay screen,
        // so pressing back does not return to it.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("productType", mProductType);
        intent.putExtra("order_id", mOrderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void queryOrderInfo(PayOrderInfo payOrderInfo) {
        // 加载支付订单接口
        mOrderPayProcessor.pay(mOrderId, mProductType, payOrderInfo.getChannel());
        // Only the chosen channel is taken from payOrderInfo; the order id and type come from this
        // activity. The dialog is dismissed in onOrderPay.
        DialogHelper.showProgressDialog2(this, R.string.loading);
    }
}
