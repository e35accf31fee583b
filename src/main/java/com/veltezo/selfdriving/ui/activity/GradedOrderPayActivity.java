/*
 * Lets the user pay all or part of an order's remaining balance. The order id and product type
 * come from the launch extras. On setup one processor loads the payment channels and another loads
 * the order's outstanding amount; the amount callback prefills the amount field and unlocks it
 * with the confirm button. Confirm checks the entered amount against that balance and opens a
 * popup PayView, where choosing a channel requests a payment order for that amount and hands it to
 * the matching Weixin, Alipay or UnionPay helper. Results arrive through the PayCallback methods
 * or onActivityResult, and success opens a full-payment or partial-payment success screen.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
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
import com.veltezo.selfdriving.model.entity.analytic.PaymentAnalyticInfo;
import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidData;
import com.veltezo.selfdriving.model.entity.gradedpay.OrderPaidInputInfo;
import com.veltezo.selfdriving.model.entity.pay.OrderPay;
import com.veltezo.selfdriving.model.entity.pay.PayType;
import com.veltezo.selfdriving.processor.AnalyticsProcessor;
import com.veltezo.selfdriving.processor.OrderPaidListener;
import com.veltezo.selfdriving.processor.OrderPaidProcessor;
import com.veltezo.selfdriving.processor.OrderPayListener;
import com.veltezo.selfdriving.processor.OrderPayProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.PayActionListener;
import com.veltezo.selfdriving.ui.customview.PayView;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.CalculatorUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

/**
 * Activity for user what to pay for his order
 */
public class GradedOrderPayActivity extends BaseActivity implements PayCallback, OrderPaidListener, OrderPayListener,
        PayActionListener {

    private final String TAG = OrderPayActivity.class.getSimpleName();

    /**
     * Read from the "order_id" extra, defaulting to 0, and sent with every load request, pay
     * request and analytics event.
     */
    private int mOrderId;

    Context mContext;

    private TextView mOrderPriceView;

    RelativeLayout mBackground;

    EditText mOrderPricePayInput;

    PopupWindow mPopWindow;

    private Button mConfirmButton;

    private PayView mPayView;

    TextView mPrompt;

    /**
     * Amount the user chose to pay, parsed from the input on confirm; onOrderPay only sends a
     * payment while it is positive.
     */
    int mGradedOrderPrice;

    /**
     * Outstanding balance ("rest") from the last graded-pay load. It is the upper bound for the
     * entered amount, and when it equals mGradedOrderPrice the payment counts as full.
     */
    int mOrderPrice;

    private OrderPaidProcessor mGradedPayProcessor;

    private OrderPayProcessor mOrderPayProcessor;

    /**
     * Starts from the "productType" extra (default 1) and is replaced by the product type in the
     * loaded price data.
     */
    private int mProductType;

    private AnalyticsProcessor mGradedAnalyticProcessor;

    private String mOrderPayScreenName;

    private String mAliPayScreenName;

    private String mWeixinPayScreenName;

    private String mUnionPayScreenName;

    /**
     * Built from this activity at construction and passed to AlipayHelper.pay, so Alipay results
     * are delivered through it.
     */
    private Handler mAliPayHander = AlipayHelper.createHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToastUtils.showToast(GradedOrderPayActivity.this, R.string.exclude_our_product);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.graded_pay_activity;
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
        // Must be assigned before initPayViewPopupWindow, which uses it to get the inflater and
        // the popup background.
        mContext = this;
        mBackground = (RelativeLayout) findViewById(R.id.rl_background);
        mOrderPriceView = (TextView) findViewById(R.id.tv_order_pay_order_price);
        mOrderPricePayInput = (EditText) findViewById(R.id.et_pay_graded_price);
        // default settings: can't type pay price
        mOrderPricePayInput.setEnabled(false);
        mPrompt = (TextView) findViewById(R.id.order_pay_left_arrow);

        mConfirmButton = (Button) findViewById(R.id.btn_confirm_pay);
        mConfirmButton.setOnClickListener(new GradedOrderPayClickListener());
        // Stays disabled until onGradedPayInfoLoaded receives a positive balance, so confirm
        // cannot run while mOrderPrice is still 0.
        mConfirmButton.setEnabled(false);

        initPayViewPopupWindow();
    }

    @Override
    protected void initData() {
        super.initData();

        mGradedAnalyticProcessor = new AnalyticsProcessor(GradedOrderPayActivity.this);

        mOrderPayScreenName = getString(R.string.order_pay_activity_accessed);
        mAliPayScreenName = getString(R.string.alipay_pay_activity_accessed);
        mUnionPayScreenName = getString(R.string.unionpay_pay_activity_accessed);
        mWeixinPayScreenName = getString(R.string.weixin_pay_activity_accessed);

        // load pay type data
        mOrderPayProcessor = new OrderPayProcessor(GradedOrderPayActivity.this);
        mOrderPayProcessor.registerListener(this);
        // Pay types and price info load at the same time, and both callbacks dismiss the progress
        // dialog shown below.
        mOrderPayProcessor.loadPayTypes(mOrderId, mProductType);

        loadPriceData();

        DialogHelper.showProgressDialog2(GradedOrderPayActivity.this, R.string.loading);

        submitPayInfoLoadEvent(mOrderPayScreenName);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        ((TextView) findViewById(R.id.tv_title_name)).setText(R.string.confirm_graded_pay);
    }

    /**
     * load the data containing order price information
     */
    private void loadPriceData() {
        mGradedPayProcessor = new OrderPaidProcessor(GradedOrderPayActivity.this);
        mGradedPayProcessor.registerListener(this);

        // The request carries the app session key with the order id and product type; the answer
        // arrives in onGradedPayInfoLoaded.
        OrderPaidInputInfo inputInfo = new OrderPaidInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setOrderId(mOrderId);
        inputInfo.setProductType(mProductType);

        mGradedPayProcessor.loadGradedPayInfo(inputInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Reads "pay_result" from the returned extras: "success", "fail" and "cancel"
        // (case-insensitive) map to onSuccess, onFailed and onCanceled. A null Intent or any other
        // value is ignored.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            String pay_result = bundle.getString("pay_result");
            /** 支付成功 */
            if (pay_result.equalsIgnoreCase("success")) {
                onSuccess();
            } else if (pay_result.equalsIgnoreCase("fail")) {
                onFailed(getString(R.string.payment_fail));
            } else if (pay_result.equalsIgnoreCase("cancel")) {
                onCanceled();
            }
        }
    }

    /**
     * init the popup window to show pay banks list.
     */
    private void initPayViewPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popWindiw = layoutInflater.inflate(R.layout.activity_pay, null);
        mPayView = (PayView) popWindiw.findViewById(R.id.pv_pay);
        // default settings : can NOT choose pay type
        mPayView.setEnabled(false);
        mPayView.setPayListener(GradedOrderPayActivity.this);

        // The popup is focusable and touchable outside, so tapping outside dismisses it and
        // GradedOrderPayDismissListener restores the page.
        mPopWindow = new PopupWindow(popWindiw);
        mPopWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopWindow.setFocusable(true);
        mPopWindow.setWidth(LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.popup_update_background));
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setOnDismissListener(new GradedOrderPayDismissListener());
        // get the flag to close popWindow
        popWindiw.findViewById(R.id.rl_pay_title).setOnClickListener(new GradedOrderPayPopupCloseListener());
    }

    /**
     * Closes the popup from its title bar, then hides the dim background, re-enables confirm and
     * brings the keyboard back.
     */
    class GradedOrderPayPopupCloseListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mPopWindow != null && mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
            // reset pay button, and show input method
            mBackground.setVisibility(View.GONE);
            mConfirmButton.setEnabled(true);
            showSoftInput();
        }

    }

    class GradedOrderPayDismissListener implements OnDismissListener {

        /**
         * Runs on every dismissal, including outside touches, with the same restore steps as the
         * title-bar close listener.
         */
        @Override
        public void onDismiss() {
            mBackground.setVisibility(View.GONE);
            mConfirmButton.setEnabled(true);
            // show input method
            showSoftInput();
        }

    }

    class GradedOrderPayClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Parses the trimmed input, passing the previous mGradedOrderPrice as the second
            // argument.
            mGradedOrderPrice = CalculatorUtils.parseInt(mOrderPricePayInput.getText().toString().trim(),
                    mGradedOrderPrice);
            // With a balance of 500: entering 0 shows not_input_anything, 600 shows
            // grade_pay_error, and 200 or 500 opens the pay menu.
            if (mGradedOrderPrice == 0) {
                DialogHelper.showShortToastRes(GradedOrderPayActivity.this, R.string.not_input_anything);
            } else if (mGradedOrderPrice > mOrderPrice) {
                DialogHelper.showShortToastRes(GradedOrderPayActivity.this, R.string.grade_pay_error);
            } else {
                hideSoftInput();
                // show popWindow and request user to choose pay type.
                showPayMenu(v);
                mPayView.setEnabled(true);
                mBackground.setVisibility(View.VISIBLE);
                // Confirm stays disabled while the popup is up; either close path enables it
                // again.
                mConfirmButton.setEnabled(false);
            }
        }

    }

    /** show popup window to require user to choose pay type. */
    public void showPayMenu(View v) {
        // Shows the popup only if it is not already showing, anchored to the bottom of the window
        // that holds the clicked view.
        if (mPopWindow != null && !mPopWindow.isShowing()) {
            mPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            mBackground.setVisibility(View.VISIBLE);
        }
    }

    final void hideSoftInput() {
        if (mOrderPricePayInput != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mOrderPricePayInput.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        if (mOrderPricePayInput != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED opens the soft keyboard for the amount field after the popup goes away.
            imm.showSoftInput(mOrderPricePayInput, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These two processors are destroyed without a null check, so this relies on initData
        // having created them.
        mOrderPayProcessor.destroy();
        mGradedPayProcessor.destroy();
        if (null != mGradedAnalyticProcessor) {
            mGradedAnalyticProcessor.destroy();
        }
    }

    @Override
    public void onGradedPayInfoLoaded(OrderPaidData data) {
        DialogHelper.dismissProgressDialog2(GradedOrderPayActivity.this);

        // Only a positive balance unlocks input. Null data, or a rest of 0 or less, just logs and
        // leaves the amount field and confirm button disabled.
        if ((data != null) && (data.getRest() > 0)) {

            mOrderPrice = data.getRest();
            mOrderPriceView.setText(String.valueOf(mOrderPrice));

            mProductType = data.getProductType();

            // Available for user typing information
            mOrderPricePayInput.setText(String.valueOf(mOrderPrice));
            mOrderPricePayInput.setSelection(String.valueOf(mOrderPrice).length());
            mOrderPricePayInput.setEnabled(true);

            mPayView.setEnabled(true);
            mConfirmButton.setEnabled(true);

        } else {
            Logger.warn(TAG, "data == null or rest <= 0");
        }
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOrderPay(OrderPay orderPay, PayMethod method) {
        DialogHelper.dismissProgressDialog2(this);
        // A null order shows an error. Otherwise the order's price is replaced by the confirmed
        // amount before it goes to the chosen channel.
        if (null == orderPay) {
            DialogHelper.showShortToastRes(GradedOrderPayActivity.this, R.string.pay_exception_text);
        } else if (mGradedOrderPrice > 0) {
            orderPay.setPrice(mGradedOrderPrice);
            switch (method) {
                case WEIXIN:
                    submitPayInfoLoadEvent(mWeixinPayScreenName);
                    // Only the Weixin call gets a tag: "all_pay_#<order id>_#<product type>" when
                    // the whole balance is paid, else "graded_pay_#..."; order 42 of type 1 paid
                    // in full gives "all_pay_#42_#1".
                    if (mGradedOrderPrice == mOrderPrice) {
                        WeixinPayHelper.pay(GradedOrderPayActivity.this, "all_pay_#" + mOrderId + "_#" + mProductType,
                                orderPay);
                    } else {
                        WeixinPayHelper.pay(GradedOrderPayActivity.this, "graded_pay_#" + mOrderId + "_#" + mProductType,
                                orderPay);
                    }
                    break;
                case ALI:
                    submitPayInfoLoadEvent(mAliPayScreenName);
                    AlipayHelper.pay(GradedOrderPayActivity.this, orderPay, mAliPayHander);
                    break;
                case UNION:
                    submitPayInfoLoadEvent(mUnionPayScreenName);
                    UnionPayHelper.pay(GradedOrderPayActivity.this, orderPay);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onOrderPayTypesLoad(List<PayType> payTypes) {
        DialogHelper.dismissProgressDialog2(this);
        // A null or empty list leaves the PayView without channels and shows a fetch-failure
        // toast.
        if (payTypes == null || payTypes.size() <= 0) {
            DialogHelper.showShortToastRes(GradedOrderPayActivity.this, R.string.order_pay_types_fetch_fail);
        } else {
            mPayView.setPayTypes(payTypes);
        }
    }

    @Override
    public void onSuccess() {
        Intent intent = new Intent();
        // With a 500 balance, paying 500 opens OrderPaySuccessActivity and paying 200 opens
        // GradedPaySuccessActivity. Both receive the order id and product type, and this screen
        // finishes.
        if (mGradedOrderPrice == mOrderPrice) {
            intent.setClass(this, OrderPaySuccessActivity.class);
        } else {
            intent.setClass(this, GradedPaySuccessActivity.class);
        }
        intent.putExtra("productType", mProductType);
        intent.putExtra("order_id", mOrderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCanceled() {
        DialogHelper.showShortToastRes(GradedOrderPayActivity.this, R.string.payment_fail);
    }

    @Override
    public void queryOrderInfo(PayOrderInfo orderInfo) {
        // PayView calls this when a channel is chosen; the request for that channel's payment
        // order is answered in onOrderPay, which dismisses the progress dialog shown here.
        mOrderPayProcessor.pay(mOrderId, mProductType, mGradedOrderPrice, orderInfo.getChannel());
        DialogHelper.showProgressDialog2(GradedOrderPayActivity.this, R.string.loading);
    }

    /**
     * Sends one payment analytics event with the given screen name and the order id;
     * mGradedAnalyticProcessor must exist first, so this runs only after initData creates it.
     */
    private void submitPayInfoLoadEvent(String screenName) {
        PaymentAnalyticInfo paymentAnalyticInfo = new PaymentAnalyticInfo();
        paymentAnalyticInfo.setScreenName(screenName);
        paymentAnalyticInfo.setOrderId(mOrderId);

        mGradedAnalyticProcessor.reportPayment(paymentAnalyticInfo);
    }

}
