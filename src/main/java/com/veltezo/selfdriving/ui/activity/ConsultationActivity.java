/*
 * Shows a product's title, id and offer label, with a button that opens a phone-call popup.
 * getIntentData reads the ProductOrder and flags before initContentView uses them. Tapping a text
 * span opens ProductTermChooseActivity with the order's booking details, and its result replaces
 * mProductOrder. finish always returns the current order to the caller.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductBookInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.SpanClickListener;
import com.veltezo.selfdriving.util.AppUtils;

import java.io.Serializable;

/**
 * 产品咨询/预定
 *
 */
public class ConsultationActivity extends BaseActivity implements SpanClickListener {

    /**
     * 标题
     */
    private TextView mProductTitleTextView;

    /**
     * 产品ID
     */
    private TextView mProductIdTextView;

    /**
     * 产品活动
     */
    private TextView mMobilePreferentialView;

    /**
     * 拨打电话
     */
    private TextView mCallPhoneButton;

    /**
     * 拨打电话弹窗
     */
    private PopupWindow mPhoneCallPopWindow;

    private ProductOrder mProductOrder;

    /**
     * 是否移动端优惠
     */
    private boolean isMobilePreferential;

    private int isAround;

    /**
     * 判断是现在出发还是特价预定
     * true现在出发
     */
    private boolean isLastMinuteOrder;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_consultation;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        // The productOrder extra must be present; initContentView, onClickSpan and the popup all
        // use mProductOrder without a null check.
        mProductOrder = (ProductOrder) intent.getSerializableExtra("productOrder");
        isAround = intent.getIntExtra("isAround", 0);
        isMobilePreferential = intent.getBooleanExtra("mobile_preferential", false);
        isLastMinuteOrder = intent.getBooleanExtra("order_last_minute", false);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) findViewById(R.id.tv_module_name)).setText(R.string.product_consultation_call_title);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mProductTitleTextView = (TextView) findViewById(R.id.tv_product_title);
        mProductIdTextView = (TextView) findViewById(R.id.tv_product_id_);
        mMobilePreferentialView = (TextView) findViewById(R.id.tv_product_activity);
        mCallPhoneButton = (TextView) findViewById(R.id.btn_product_consultation);
        setOnClickListener(mCallPhoneButton);

        mProductTitleTextView.setText(mProductOrder.getmProductName());

        // A last-minute order shows its route id, any other order its product id. The colour span
        // covers characters 5 to 5 + id length; for example, id 12345 colours characters 5 to 10
        // of the formatted text.
        if (isLastMinuteOrder) {
            // 现在出发
            mProductIdTextView.setText(getResources().getString(R.string.product_id,
                    mProductOrder.getmRouteId()));
            AppUtils.setTextSpanColor(mProductIdTextView, 5,
                    String.valueOf(mProductOrder.getmRouteId()).length() + 5,
                    getResources().getColor(R.color.search_key_color));
        } else {
            mProductIdTextView.setText(getResources().getString(R.string.product_id,
                    mProductOrder.getmProductId()));
            AppUtils.setTextSpanColor(mProductIdTextView, 5,
                    String.valueOf(mProductOrder.getmProductId()).length() + 5,
                    getResources().getColor(R.color.search_key_color));
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_product_consultation:
                showPhoneCallPopupWindow(v);

                break;
            default:
                break;
        }
        // super.onClick runs for every click, after the popup has been shown for the call button.
        super.onClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Set in onResume, so the label is chosen each time the screen comes back to the front.
        if (isMobilePreferential) {
            mMobilePreferentialView.setText(R.string.product_activity_mobile_preferential);
        } else {
            mMobilePreferentialView.setText(R.string.product_activity_quick_order);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://出行时间选择activity回调
                // Request code 1 matches startActivityForResult in onClickSpan. On RESULT_OK the
                // returned data must carry a productOrder extra, and that order replaces the
                // current one.
                if (resultCode == RESULT_OK) {
                    //出行时间选择界面带回的产品预定信息
                    mProductOrder = (ProductOrder) data.getSerializableExtra("productOrder");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // Every exit, including back, returns RESULT_OK with the latest order, so the caller sees
        // any change made on the date-choice screen.
        Intent intent = new Intent();
        intent.putExtra("productOrder", mProductOrder);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onClickSpan(View widget) {
        // With no plan dates, a toast is shown and the date-choice screen is not opened.
        if (mProductOrder.getmProductPlanDatesList() == null || mProductOrder.getmProductPlanDatesList().size() == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.plan_dates_is_empty), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(ConsultationActivity.this, ProductTermChooseActivity.class);
            ProductBookInfo productBookInfo = new ProductBookInfo();
            productBookInfo.setmProductId(mProductOrder.getmProductId());
            productBookInfo.setmProductType(mProductOrder.getmProductType());
            productBookInfo.setmAdultCount(mProductOrder.getmAdultCount());
            productBookInfo.setmChildCount(mProductOrder.getmChildCount());
            productBookInfo.setmBookHelpUrl(mProductOrder.getmBookHelpUrl());
            productBookInfo.setmPlanDate(mProductOrder.getmPlanDate());

            intent.putExtra("productBookInfo", productBookInfo);
            intent.putExtra("productPlanDates", (Serializable) mProductOrder.getmProductPlanDatesList());
            // The result returns to onActivityResult under request code 1.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The call popup is dismissed whenever the screen pauses.
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
    }

    private void showPhoneCallPopupWindow(final View parentView) {
        // Built once with the product id at the time of the first tap, and reused after that even
        // if mProductOrder is replaced.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createPriceWindow(this, mProductOrder.getmProductId(), 0);
        }

        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, parentView);
        }
    }
}
