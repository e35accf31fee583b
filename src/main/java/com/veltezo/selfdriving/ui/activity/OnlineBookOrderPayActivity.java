/*
 * Takes the user through paying for a booked order and ends on the success screen when payment
 * succeeds. The order id, book id and a flag come from the launching intent. When the flag is
 * unset, NearbyPayProcessor fetches the product name, price and type, and bindView shows them;
 * when it is set, those values come from the intent instead. OrderPayProcessor loads the pay types
 * into PayView, and once the user picks one, its pay request returns contents that onOrderPay
 * hands to the Alipay, UnionPay or WeChat helper. Payment outcomes arrive through the PayCallback
 * methods or a "pay_result" extra in onActivityResult.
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
import com.veltezo.selfdriving.model.entity.nearby.NearbyBasicInputInfo;
import com.veltezo.selfdriving.model.entity.nearby.NearbyPayData;
import com.veltezo.selfdriving.model.entity.pay.OrderPay;
import com.veltezo.selfdriving.model.entity.pay.PayType;
import com.veltezo.selfdriving.processor.NearbyPayListener;
import com.veltezo.selfdriving.processor.NearbyPayProcessor;
import com.veltezo.selfdriving.processor.NearbyPayTask;
import com.veltezo.selfdriving.processor.OrderPayListener;
import com.veltezo.selfdriving.processor.OrderPayProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.PayActionListener;
import com.veltezo.selfdriving.ui.customview.PayView;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.List;

/**
 * Online book order pay activity.
 */
public class OnlineBookOrderPayActivity extends BaseActivity implements PayCallback, NearbyPayListener, OrderPayListener, PayActionListener {

    /**
     * Read from the "order_id" extra, defaulting to 0, and sent with the pay-type request, the pay
     * request, the WeChat tag and the success intent.
     */
    private int mOrderId;

    /**
     * Stays "" unless the intent carries a non-empty "bookId", so the pay info request never gets
     * a null book id.
     */
    private String mBookId = "";

    private PayView mPayView;

    private TextView mProductNameView;

    private TextView mOrderPriceView;

    private OrderPayProcessor mOrderPayProcessor;

    /**
     * Fetches product name, price and type for mBookId; answers arrive in onPayInfoLoadSuccess or
     * onPayInfoLoadFailed.
     */
    private NearbyPayProcessor mOrderPayInfoRequestProcessor;

    /**
     * Comes from the intent (default 1) when the flag is set, otherwise from bindView; it is
     * passed to every pay request and to PaySuccessActivity.
     */
    private int mProductType;

    /**
     * Built when the field initializer runs at construction, before onCreate, and handed to
     * AlipayHelper.pay in onOrderPay.
     */
    private Handler mAliPayHander = AlipayHelper.createHandler(this);

    /**
     * when set, product type/name/price are taken from the intent instead of being loaded
     */
    private boolean mPayUseNoPreferential;

    private int mOrderPrice;

    private String mProductName;

    @Override
    protected int getContentLayout() {
        return 2130903092;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mOrderId = intent.getIntExtra("order_id", 0);
        // The presence check plus the emptiness check means an absent or empty extra keeps the ""
        // default.
        if (intent.hasExtra("bookId") && !StringUtils.isEmpty(intent.getStringExtra("bookId"))) {
            mBookId = intent.getStringExtra("bookId");
        }
        mPayUseNoPreferential = intent.getBooleanExtra("pay_use_no_preferential", false);
        // Price, name and type are read from the intent only in this mode; otherwise they are
        // filled in from the server response in bindView.
        if (mPayUseNoPreferential) {
            mOrderPrice = intent.getIntExtra("order_price", 0);
            mProductName = intent.getStringExtra("productName");
            mProductType = intent.getIntExtra("productType", 1);
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mPayView = (PayView) findViewById(R.id.pv_pay_nearby_book);
        mPayView.setPayListener(this);
        mProductNameView = (TextView) findViewById(R.id.tv_product_name);
        mOrderPriceView = (TextView) findViewById(R.id.tv_order_price);
        if (mPayUseNoPreferential) {
            mProductNameView.setText(mProductName);
            // The int price is the format argument of a string resource, so its formatting lives
            // in that resource.
            mOrderPriceView.setText(getString(2131099892, mOrderPrice));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Both processors report back to this activity and are destroyed in onDestroy, which
        // relies on initData having created them.
        mOrderPayProcessor = new OrderPayProcessor(this);
        mOrderPayProcessor.registerListener(this);
        mOrderPayInfoRequestProcessor = new NearbyPayProcessor(this);
        mOrderPayInfoRequestProcessor.registerListener(this);
        if (!mPayUseNoPreferential) {
            // The dialog is dismissed by whichever callback returns first: the pay info callbacks
            // or onOrderPayTypesLoad.
            DialogHelper.showProgressDialog2(this, 2131100509);
            NearbyPayTask payTask = new NearbyPayTask(mOrderPayInfoRequestProcessor);
            NearbyBasicInputInfo info = new NearbyBasicInputInfo();
            info.setBookId(mBookId);
            info.setSessionID(AppSettings.getAppKey());
            payTask.executeWithoutCache(info);
        }
        // Runs in both modes and uses mProductType as it stands at this point: the intent value
        // when the flag is set, otherwise whatever the field holds now.
        mOrderPayProcessor.loadPayTypes(mOrderId, mProductType);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView txtViewTitle = (TextView) findViewById(R.id.tv_header);
        txtViewTitle.setText(2131100868);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showToast(this, 2131101266);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrderPayProcessor.destroy();
        mOrderPayInfoRequestProcessor.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null result intent is ignored. A non-null one is expected to carry extras with a
        // "pay_result" string, compared case-insensitively, so "SUCCESS" also reaches onSuccess;
        // any other value does nothing.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            String pay_result = bundle.getString("pay_result");
            if (pay_result.equalsIgnoreCase("success")) {
                onSuccess();
            } else if (pay_result.equalsIgnoreCase("fail")) {
                onFailed(getString(2131100938));
            } else if (pay_result.equalsIgnoreCase("cancel")) {
                onCanceled();
            }
        }
    }

    @Override
    public void onPayInfoLoadSuccess(NearbyPayData data) {
        DialogHelper.dismissProgressDialog2(this);
        if (data != null) {
            bindView(data);
        }
    }

    /**
     * Overwrites name, price and type with server values. Views are updated only when the values
     * pass the emptiness checks, but mProductType is always replaced, so later pay requests use
     * the server's type.
     */
    private void bindView(NearbyPayData data) {
        mProductName = data.getProductName();
        if (!StringUtils.isEmpty(mProductName)) {
            mProductNameView.setText(mProductName);
        }
        mOrderPrice = data.getTotalPrice();
        if (!StringUtils.isEmpty(String.valueOf(mOrderPrice))) {
            mOrderPriceView.setText(getString(2131099892, mOrderPrice));
        }

        mProductType = data.getProductType();
    }

    @Override
    public void onPayInfoLoadFailed(String msg) {
        DialogHelper.dismissProgressDialog2(this);
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess() {
        // Passes the product type and order id on, and finishes so that Back does not return to
        // this pay screen.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("productType", mProductType);
        intent.putExtra("order_id", mOrderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCanceled() {
        DialogHelper.showShortToastRes(this, 2131100938);
    }

    @Override
    public void onOrderPay(OrderPay orderContents, PayMethod payWay) {
        // Closes the progress dialog opened in queryOrderInfo.
        DialogHelper.dismissProgressDialog2(this);
        // Null contents show a toast and launch no payment helper.
        if (orderContents == null) {
            DialogHelper.showShortToastRes(this, 2131101423);
        } else {
            // Any PayMethod value other than these three cases launches nothing.
            switch (payWay) {
                case ALI: {
                    AlipayHelper.pay(this, orderContents, mAliPayHander);
                    break;
                }
                case UNION: {
                    UnionPayHelper.pay(this, orderContents);
                    break;
                }
                case WEIXIN: {
                    // The WeChat tag joins the fixed prefix, order id and product type; for
                    // example, order 42 with type 1 gives "all_pay_#42_#1".
                    WeixinPayHelper.pay(this, "all_pay" + "_#" + mOrderId + "_#" + mProductType, orderContents);
                    break;
                }
            }
        }
    }

    @Override
    public void onOrderPayTypesLoad(List<PayType> payTypes) {
        DialogHelper.dismissProgressDialog2(this);
        // A null or empty list shows a toast and leaves PayView without pay types.
        if (payTypes != null && payTypes.size() > 0) {
            mPayView.setPayTypes(payTypes);
        } else {
            DialogHelper.showShortToastRes(this, 2131100944);
        }
    }

    @Override
    public void queryOrderInfo(PayOrderInfo orderInfo) {
        // The chosen channel goes into the pay request. The progress dialog is opened after the
        // call and closed in onOrderPay.
        mOrderPayProcessor.pay(mOrderId, mProductType, orderInfo.getChannel());
        DialogHelper.showProgressDialog2(this, 2131100509);
    }
}
