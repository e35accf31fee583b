/*
 * Runs the contract-signing step of an order: it loads the contract summary for the order id
 * passed in, shows it, and makes the user tick a "read" toggle and enter a valid email before
 * signing. OrderContractProcessor sends results back through the OrderContractListener callbacks
 * on this activity. The bottom button and the read toggle start disabled. The toggle is enabled
 * only once contract info arrives, and the button only while the toggle is on. A successful submit
 * opens the payment screen, carrying the order id, product name, price and product type cached
 * from the loaded contract data.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.OrderContactData;
import com.veltezo.selfdriving.model.entity.order.OrderContractSubmitInputInfo;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;
import com.veltezo.selfdriving.processor.OrderContractListener;
import com.veltezo.selfdriving.processor.OrderContractProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 合同页面
 */
public class OrderContractSignActivity extends BaseActivity implements
        OrderContractListener {

    private OrderContractProcessor mOrderContractProcessor;

    private View mContractSignDetailView;

    private View mReadView;

    private ImageView mReadImageView;

    /**
     * Tracks the read toggle and starts false, matching the unselected icon set in
     * initContentView; each tap flips it and enables or disables the bottom button to match.
     */
    private boolean hasRead;

    private Button mBottomButton;

    private TextView mOrderNameView, mOrderPriceView, mDepartureDateView;

    private String mContractId;

    private int mOrderId;

    private int mPrice;

    private String mProductName;

    private String mContractUrl;

    private int mProductType;

    EditText mEmailEditText;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_contract_sign;
    }

    /**
     * A missing "order_id" extra gives 0 and a missing "productType" gives 1; both go unchanged
     * into the load and submit requests.
     */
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
        mOrderNameView = (TextView) findViewById(R.id.tv_order_name);
        mOrderPriceView = (TextView) findViewById(R.id.tv_price);
        mDepartureDateView = (TextView) findViewById(R.id.tv_departure_date);
        mContractSignDetailView = findViewById(R.id.contract_sign_detail_layout);

        mEmailEditText = (EditText) findViewById(R.id.et_code);
        mEmailEditText.addTextChangedListener(new EmailTextWatcher(this));

        mReadImageView = (ImageView) findViewById(R.id.iv_read_status);
        mBottomButton = (Button) findViewById(R.id.btn_bottom_action);
        mReadView = findViewById(R.id.read_status_layout);

        mReadImageView.setSelected(false);

        setOnClickListener(mContractSignDetailView, mBottomButton, mReadView);
        // Both controls stay disabled until onContractInfoLoaded enables the read toggle, so the
        // user cannot sign before the contract summary has arrived.
        setOnClickDisable(mBottomButton, mReadView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The progress dialog opened here is dismissed only in onContractInfoLoaded.
        DialogHelper.showProgressDialog2(this, R.string.wait);

        // The processor must exist before loadContractInfo runs, and onDestroy calls destroy on it
        // unconditionally.
        mOrderContractProcessor = new OrderContractProcessor(this);
        mOrderContractProcessor.registerListener(this);

        loadContractInfo();
    }

    private void loadContractInfo() {

        OrderDetailInputInfo inputInfo = new OrderDetailInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setOrderId(mOrderId);
        inputInfo.setProductType(mProductType);

        mOrderContractProcessor.loadContractDetail(inputInfo);
    }

    /**
     * Caches the contract URL, price, product name and contract id in fields. The detail-page
     * click and startToPay read these later, so they stay null or 0 if no data arrives.
     */
    private void bindView(OrderContactData data) {

        mContractUrl = data.getContractUrl();
        mPrice = data.getPrice();
        mProductName = data.getProductName();
        mContractId = data.getContractId();

        // An empty product name leaves whatever text the layout already holds.
        if (!StringUtils.isEmpty(mProductName)) {
            mOrderNameView.setText(mProductName);
        }

        String priceDesc = data.getPriceDesc();

        if (!StringUtils.isEmpty(priceDesc)) {
            mOrderPriceView.setVisibility(View.VISIBLE);

            mOrderPriceView.setText(getResources().getString(
                    R.string.order_pay_price, priceDesc));
            // Colours the characters from offset 7 to 7 plus the description length, so the price
            // inside the formatted string is highlighted. For "¥1200" that is characters 7 to 12,
            // which assumes the order_pay_price template places the value at offset 7.
            AppUtils.setSpanColor(mOrderPriceView, 7, 7 + priceDesc.length(),
                    getResources().getColor(R.color.orange_highlight));
        } else {
            mOrderPriceView.setVisibility(View.GONE);
        }

        String planDate = data.getPlanDate();

        if (!StringUtils.isEmpty(planDate)) {
            mDepartureDateView.setVisibility(View.VISIBLE);

            mDepartureDateView.setText(getResources().getString(
                    R.string.departure_date_tip, planDate));
        } else {
            mDepartureDateView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;

        switch (view.getId()) {
        case R.id.contract_sign_detail_layout:

            // The contract URL is empty until bindView has run with a URL, so taps before then do
            // nothing.
            if (StringUtils.isEmpty(mContractUrl)) {
                return;
            }

            intent = new Intent(this, OrderSignDetailActivity.class);
            intent.putExtra("contract_url", mContractUrl);
            startActivity(intent);

            break;

        case R.id.btn_bottom_action:

            // The background colour marks the field: white_normal when the email passes and the
            // sign request is sent, edittext_normal when it fails, alongside the toast from
            // isEmailAvaliable.
            if (isEmailAvaliable()) {
                mEmailEditText.setBackgroundColor(getResources().getColor(R.color.white_normal));
                submitSign();
            } else {
                mEmailEditText.setBackgroundColor(getResources().getColor(R.color.edittext_normal));
            }

            break;
        case R.id.read_status_layout:

            // Toggles rather than sets, so a second tap un-reads the contract and disables signing
            // again.
            hasRead = !hasRead;
            mReadImageView.setSelected(hasRead);

            if (hasRead) {
                setOnClickEnable(mBottomButton);
            } else {
                setOnClickDisable(mBottomButton);
            }

            break;

        default:
            super.onClick(view);
            break;
        }
    }

    private void submitSign() {
        OrderContractSubmitInputInfo inputInfo = new OrderContractSubmitInputInfo();
        inputInfo.setEmail(mEmailEditText.getText().toString().trim());

        // The contract id is set only when the loaded data supplied a non-empty one; otherwise the
        // request keeps its default.
        if (!StringUtils.isEmpty(mContractId)) {
            inputInfo.setContractId(mContractId);
        }

        inputInfo.setOrderId(mOrderId);
        inputInfo.setProductType(mProductType);
        inputInfo.setSessionID(AppSettings.getAppKey());

        mOrderContractProcessor.submitContract(inputInfo);
    }

    /**
     * Returns true only for a trimmed, non-empty address that AppUtils.isEmailValid accepts. Each
     * failure shows exactly one toast: err4 for an empty address, err1 for a malformed one.
     */
    private boolean isEmailAvaliable() {
        boolean isEmailAvaliable = false;

        String email = mEmailEditText.getText().toString().trim();

        if (StringUtils.isEmpty(email)) {
            DialogHelper.showShortToastRes(this,
                    R.string.contract_input_email_err4);
        } else {

            if (!AppUtils.isEmailValid(email)) {
                DialogHelper.showShortToastRes(this,
                        R.string.contract_input_email_err1);
            } else {
                isEmailAvaliable = true;
            }
        }

        return isEmailAvaliable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrderContractProcessor.destroy();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.contract_sign_page_title);
    }

    /**
     * Dismisses the dialog and enables the read toggle even when data is null. In that case fields
     * keep their defaults and the detail link stays inert.
     */
    @Override
    public void onContractInfoLoaded(OrderContactData data) {
        DialogHelper.dismissProgressDialog2(this);
        setOnClickEnable(mReadView);

        if (data != null) {
            bindView(data);
        }

    }

    @Override
    public void onContractSubmit(boolean isSuccess) {

        // On success the payment screen opens on top of this one, since this activity is not
        // finished here; on failure only a toast is shown and the user can tap again.
        if (isSuccess) {
            startToPay();
        } else {
            DialogHelper.showShortToastRes(this, R.string.danger_action_err);
        }
    }

    private void startToPay() {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("order_id", mOrderId);
        intent.putExtra("productName", mProductName);
        intent.putExtra("order_price", mPrice);
        intent.putExtra("productType", mProductType);

        startActivity(intent);
    }
}
