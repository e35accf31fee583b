/*
 * Shows one order's details in a list: the launching intent supplies the order id, product type,
 * image and name, which fill a list header, and CeoOrderDetailProcessor is asked for the full
 * detail. onOrderDetailLoad is the single place the screen is rendered: it fills the header, the
 * adapter and an optional ad footer. It also reads the action bits to decide whether the bottom
 * pay/refund button and the header cancel link appear. A successful cancel or appointment booking
 * ends in a new loadOrderDetail call, so every change is redrawn from fresh server data. All four
 * processors are created in initData and destroyed in onDestroy.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.BitFlags;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.Ad;
import com.veltezo.selfdriving.model.entity.order.AppointmentInputInfo;
import com.veltezo.selfdriving.model.entity.order.PlanDateInfo;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailData;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductOrder;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;
import com.veltezo.selfdriving.processor.AppointmentListener;
import com.veltezo.selfdriving.processor.AppointmentProcessor;
import com.veltezo.selfdriving.processor.CeoOrderDetailListener;
import com.veltezo.selfdriving.processor.CeoOrderDetailProcessor;
import com.veltezo.selfdriving.processor.OrderCancelListener;
import com.veltezo.selfdriving.processor.OrderCancelProcessor;
import com.veltezo.selfdriving.processor.PlanDateListener;
import com.veltezo.selfdriving.processor.PlanDateProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.OrderDetailAdapter;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.dialog.OnPlanDateChooseListener;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class CeoOrderDetailActivity extends BaseActivity implements PlanDateListener, AppointmentListener, OrderCancelListener, CeoOrderDetailListener,
        OnPlanDateChooseListener {

    /**
     * Value of Ad.getCanCancel() for which the ad's close control is shown and clickable.
     */
    private static final int CAN_CANCEL = 1;

    /**
     * Detail loader; this activity is registered as its listener in initData, and its results
     * arrive in onOrderDetailLoad.
     */
    private CeoOrderDetailProcessor mProcessor;

    private OrderDetailAdapter mOrderDetailAdapter;

    private ListView mOrderDetailListView;

    private Button mBottomView;

    private View mOrderDetailListHeader;

    private View mLayoutProduct;

    private View mLayoutOrderPrice;

    private TextView mOrderStatusTextView;

    private TextView mOrderPriceTextView;

    private TextView mCancelTextView;

    private TextView productNameTextView;

    /**
     * Order id from the intent; 0 when the extra is missing, in which case no detail request is
     * ever sent.
     */
    int mOrderId;

    /**
     * Product type from the intent; it picks the category label and the tracked screen, and it is
     * sent with every detail request.
     */
    int mProductType;

    private String mProductImage;

    private String mProductName;

    /**
     * Stays true until the first detail result, so the list header is added exactly once.
     */
    private boolean mIsLoadFirstTime = true;

    private int mOrderPrice;

    private int mProductId;

    /**
     * 支付链接
     */
    String mPayUrl;

    /** 广告Id **/
    private int mAdId;

    /** 广告链接 **/
    private String mAdUrl;

    /**
     * Ad footer, inflated on first use and reused afterwards; its tag holds the view holder.
     */
    private View mAdView;

    /** 点击按钮的操作 **/
    int mAction = 0;

    OrderCancelProcessor mCancelProcessor;

    private AppointmentProcessor mAppointmentProductProcessor;

    /**
     * Receives this activity as listener through its constructor rather than through
     * registerListener.
     */
    PlanDateProcessor mGetAppointmentPlanDateProcessor;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // A missing extra gives 0, which makes initData skip the detail request.
        mOrderId = intent.getIntExtra("order_id", 0);
        // Defaults to 1, which maps to the magic-hour category label.
        mProductType = intent.getIntExtra("productType", 1);
        mProductImage = intent.getStringExtra("productImage");
        mProductName = intent.getStringExtra("productName");
        mProductId = intent.getIntExtra("productId", 0);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_ceo_order_detail;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // The header is inflated without a parent and is only attached to the list on the first
        // detail result.
        mOrderDetailListHeader = getLayoutInflater().inflate(R.layout.listview_header_order_detail,
                null);
        productNameTextView = (TextView) mOrderDetailListHeader.findViewById(R.id.tv_product_name);
        // Reads mProductName and mProductType, so getIntentData must have run before this method.
        productNameTextView.setText(mProductName);
        ((TextView) mOrderDetailListHeader.findViewById(R.id.tv_product_category)).setText(getProductTypeName(this, mProductType));
        RatioImageView imageView=(RatioImageView) mOrderDetailListHeader.findViewById(R.id.iv_transport);
        // The image is loaded only when the intent carried an image URL.
        if (!StringUtils.isEmpty(mProductImage)) {
            // The corner radius is 5dp converted to pixels for this screen.
            PicassoUtilDelegate.loadImage(this, mProductImage, new RoundedCornerTransformation(AppUtils.dip2px(this, 5f), 15), imageView);
        }
        mLayoutProduct = mOrderDetailListHeader.findViewById(R.id.layout_product);
        mOrderStatusTextView = (TextView) mOrderDetailListHeader.findViewById(R.id.tv_order_status);
        mOrderPriceTextView = (TextView) mOrderDetailListHeader.findViewById(R.id.tv_order_price);
        mLayoutOrderPrice = mOrderDetailListHeader.findViewById(R.id.layout_order_price);
        mOrderDetailListView = (ListView) findViewById(R.id.lv_order_detail);
        // The adapter is attached to the list later, in onOrderDetailLoad, after the header has
        // been added.
        mOrderDetailAdapter = new OrderDetailAdapter(this);
        mBottomView = (Button) findViewById(R.id.order_detail_bottom_view);
    }

    /**
     * 获取产品类型
     */
    private static String getProductTypeName(Context context, int productType) {
        // Types other than 1, 2 and 3 (for example 8 or 15) leave the category label empty.
        String productTypeName = "";
        switch (productType) {
            case 1:
                productTypeName = context.getString(R.string.order_type_magic_hour);
                break;
            case 2:
                productTypeName = context.getString(R.string.order_type_single);
                break;
            case 3:
                productTypeName = context.getString(R.string.order_type_group);
                break;
            default:
                break;
        }
        return productTypeName;
    }

    @Override
    protected void initData() {
        super.initData();
        showProgressDialog(R.string.loading);
        mProcessor = new CeoOrderDetailProcessor(this);
        mCancelProcessor = new OrderCancelProcessor(this);
        mGetAppointmentPlanDateProcessor = new PlanDateProcessor(this, this);
        mAppointmentProductProcessor = new AppointmentProcessor(this, this);
        // Only these two processors take registerListener; the plan-date and appointment
        // processors got this activity in their constructors.
        mCancelProcessor.registerListener(this);
        mProcessor.registerListener(this);

        // Without a valid id no request is made.
        if (mOrderId > 0) {
            OrderDetailInputInfo inputInfo = new OrderDetailInputInfo();
            inputInfo.setSessionID(AppSettings.getAppKey());
            inputInfo.setOrderId(mOrderId);
            inputInfo.setProductType(mProductType);
            mProcessor.loadOrderDetail(inputInfo);
        }

        AppUtils.initOrderView(this, mRootLayout, mOrderId, mProductType);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView title = (TextView) mRootLayout.findViewById(R.id.tv_title);
        // 右上角按钮用作取消订单
        mCancelTextView = (TextView) mRootLayout.findViewById(R.id.ibtn_header_right);
        mCancelTextView.setText(R.string.order_detail_btn_cancel);
        mCancelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mCancelTextView.setVisibility(View.GONE);
        title.setText(R.string.order_detail_title);
    }

    @Override
    public void onAppointmentLoaded(boolean isSuccess, String msg) {
        dismissProgressDialog();
        // On success the detail is reloaded and the progress dialog shown again, so status and
        // buttons reflect the booking.
        if (isSuccess) {
            if (mOrderId > 0) {
                OrderDetailInputInfo inputInfo = new OrderDetailInputInfo();
                inputInfo.setSessionID(AppSettings.getAppKey());
                inputInfo.setOrderId(mOrderId);
                inputInfo.setProductType(mProductType);
                mProcessor.loadOrderDetail(inputInfo);
                showProgressDialog(R.string.loading);
            }
        }
        // The server message is shown for both success and failure.
        if (!StringUtils.isEmpty(msg)) {
            DialogHelper.showLongToast(this, msg);
        }
    }

    @Override
    public void onAppointmentPlanDateLoaded(PlanDateInfo planDateInfo) {
        dismissProgressDialog();
        // When no dates come back, no dialog opens.
        if (planDateInfo != null && planDateInfo.getPlanDates() != null && !planDateInfo.getPlanDates().isEmpty()) {
            ProductOrder productOrder = new ProductOrder();
            List<ProductPlanDates> productPlanDatesList = new ArrayList<ProductPlanDates>();
            // Each date string is wrapped in its own ProductPlanDates; two dates give two entries,
            // and the chosen one returns through onPlanDateChoose.
            for (int i = 0; i < planDateInfo.getPlanDates().size(); i++) {
                ProductPlanDates productPlanDates = new ProductPlanDates();
                productPlanDates.setPlanDate(planDateInfo.getPlanDates().get(i));
                productPlanDatesList.add(productPlanDates);
            }
            productOrder.setmProductPlanDatesList(productPlanDatesList);
            DialogHelper.showPlanDates(this, productOrder, this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_header_right:
                // 取消订单
                cancelOrder();
                break;
            case R.id.iv_ad:
                // 广告
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // mAdUrl is set in setAdView, which is also the only place the ad image gets this
                // click listener.
                intent.setData(Uri.parse(mAdUrl));
                startActivity(intent);
                break;
            case R.id.ll_ad_close:
                // Recording the id lets later isAdProhibited checks suppress this ad; the close
                // view's tag is the ad root view set in setAdView.
                AppSettings.addAdProhibitEntry(mAdId);
                ((View) v.getTag()).setVisibility(View.GONE);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each processor can be null if the activity is destroyed before initData ran.
        if (mProcessor != null) {
            mProcessor.destroy();
        }
        if (mCancelProcessor != null) {
            mCancelProcessor.destroy();
        }
        if (mAppointmentProductProcessor != null) {
            mAppointmentProductProcessor.destroy();
        }
        if (mGetAppointmentPlanDateProcessor != null) {
            mGetAppointmentPlanDateProcessor.destroy();
        }
    }

    @Override
    public void onOrderCancel(boolean isCanceled, String desc) {
        dismissProgressDialog();
        // After a successful cancel the detail is reloaded so the status, price and buttons
        // update.
        if (isCanceled) {
            DialogHelper.showShortToastRes(this, R.string.order_cancel_success);
            showProgressDialog(R.string.loading);
            if (mOrderId > 0) {
                OrderDetailInputInfo inputInfo = new OrderDetailInputInfo();
                inputInfo.setSessionID(AppSettings.getAppKey());
                inputInfo.setOrderId(mOrderId);
                inputInfo.setProductType(mProductType);
                mProcessor.loadOrderDetail(inputInfo);
            }
        } else {
            DialogHelper.showShortToastRes(this, R.string.order_cancel_failure);
        }
    }

    @Override
    public void onOrderDetailLoad(OrderDetailData orderDetailData) {
        DialogHelper.dismissProgressDialog2(this);
        // The ad footer is handled before the adapter is set on the first load.
        setAdView(orderDetailData.getAd());
        // A name from the intent wins; the server's name only fills in when none was passed.
        if (StringUtils.isEmpty(mProductName) && !StringUtils.isEmpty(orderDetailData.getProductName())) {
            mProductName = orderDetailData.getProductName();
            productNameTextView.setText(mProductName);
        }
        if (mIsLoadFirstTime) {
            // The header is added before setAdapter, which older ListView versions require; later
            // loads only set the adapter again.
            mOrderDetailListView.addHeaderView(mOrderDetailListHeader);
            mOrderDetailListView.setAdapter(mOrderDetailAdapter);
            mIsLoadFirstTime = false;
        } else {
            mOrderDetailListView.setAdapter(mOrderDetailAdapter);
        }
        mOrderStatusTextView.setText(orderDetailData.getStatusDesc());
        // Status 6 hides the price row; any other status only updates the price text.
        if (orderDetailData.getStatus() == 6) {
            mLayoutOrderPrice.setVisibility(View.GONE);
        } else {
            mOrderPriceTextView.setText(orderDetailData.getPriceDesc());
        }
        // For type 15 an empty departure time is replaced by a placeholder before the data reaches
        // the adapter.
        if(mProductType == 15 && StringUtils.isEmpty(orderDetailData.getDepartureTime())){
            orderDetailData.setDepartureTime(getString(R.string.departure_time_no));
        }
        // 支付链接
        mPayUrl = orderDetailData.getPayOrderUrl();
        mOrderDetailAdapter.setOrderDetail(orderDetailData);
        mOrderDetailAdapter.notifyDataSetChanged();
        mOrderPrice = orderDetailData.getPrice();
        mAction = orderDetailData.getAction();
        // Flag 1 (pay) is checked before flag 32 (refund), so pay wins when both are set; both
        // states share the same click listener.
        if(BitFlags.hasFlag1(mAction)) {
            mBottomView.setVisibility(View.VISIBLE);
            mBottomView.setText(R.string.pay_now_text);
            mBottomView.setOnClickListener(bottomButtonOnClick);
        } else if(BitFlags.hasFlag32(mAction)) {
            mBottomView.setText(R.string.refunding);
            mBottomView.setVisibility(View.VISIBLE);
            mBottomView.setOnClickListener(bottomButtonOnClick);
        } else {
            mBottomView.setVisibility(View.GONE);
            mBottomView.setOnClickListener(null);
        }

        // The cancel link depends only on flag 8, independent of the bottom button.
        if(BitFlags.hasFlag8(mAction)) {
            mCancelTextView.setVisibility(View.VISIBLE);
            mCancelTextView.setOnClickListener(this);
        } else {
            mCancelTextView.setVisibility(View.GONE);
            mCancelTextView.setOnClickListener(null);
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.order_detail_btn_cancel);
        builder.setMessage(R.string.order_risk_notice_cancel);
        // The negative button, labelled confirm, goes to CeoOrderCancelDialogListener; the
        // positive button, labelled cancel, goes to the dismiss listener.
        builder.setNegativeButton(R.string.confirm, new CeoOrderCancelDialogListener(this));
        builder.setPositiveButton(R.string.cancel,  new CeoOrderDetailDismissListener(this));
        builder.create().show();
    }

    /** 设置广告 **/
    private void setAdView(Ad mAd) {
        // A footer is added only for a non-null ad that is not prohibited and only while the list
        // has no footer, so repeated loads never stack ads.
        if (mAd != null && !AppSettings.isAdProhibited(mAd.getAdId(), 3) && mOrderDetailListView.getFooterViewsCount() == 0) {
            mAdId = mAd.getAdId();
            mAdUrl = mAd.getAdUrl();
            CeoOrderDetailViewHolder viewHolder;
            // The footer is inflated on the first call; later calls recover the holder from the
            // view's tag.
            if (mAdView == null) {
                viewHolder = new CeoOrderDetailViewHolder(this, (byte) 0);
                mAdView = LayoutInflater.from(this).inflate(R.layout.listview_footer_ad, null);
                viewHolder.rootView = mAdView.findViewById(R.id.layout_ad);
                viewHolder.imageView = (RatioImageView) mAdView.findViewById(R.id.iv_ad);
                viewHolder.divider = mAdView.findViewById(R.id.ll_ad_close);
                // Tagging the close view with the ad root lets onClick hide the whole ad.
                viewHolder.divider.setTag(viewHolder.rootView);
                mAdView.setTag(viewHolder);
            } else {
                viewHolder = (CeoOrderDetailViewHolder) mAdView.getTag();
            }

            viewHolder.imageView.setOnClickListener(this);
            PicassoUtilDelegate.loadImage(this, mAd.getImageUrl(), viewHolder.imageView);

            // The close control appears only when canCancel equals CAN_CANCEL (1); otherwise it is
            // hidden and keeps no new listener.
            if (mAd.getCanCancel() == CAN_CANCEL) {
                viewHolder.divider.setVisibility(View.VISIBLE);
                viewHolder.divider.setOnClickListener(this);
            } else {
                viewHolder.divider.setVisibility(View.GONE);
            }
            mOrderDetailListView.addFooterView(mAdView);
        }
    }

    private void sendScreen() {
        // Only types 1, 2, 3 and 8 are tracked; any other type sends nothing.
        switch (mProductType){
            case 1:
                ToastUtils.trackScreen(this,R.string.order_detail_magic_hour_kohomays_id);
                break;
            case 2:
                ToastUtils.trackScreen(this,R.string.order_detail_single_kohomays_id);
                break;
            case 3:
                ToastUtils.trackScreen(this,R.string.order_detail_group_kohomays_id);
                break;
            case 8:
                ToastUtils.trackScreen(this,R.string.order_detail_free_tour_kohomays_id);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracking runs on every onStart, so each return to the foreground counts again.
        sendScreen();
    }

    /**
     * This listener is shared by the pay and refund states of the bottom button.
     */
    private View.OnClickListener bottomButtonOnClick = new CeoOrderActionClickListener(this);

    @Override
    public void onPlanDateChoose(String date) {
        // An empty selection is ignored.
        if (!StringUtils.isEmpty(date)) {
            AppointmentInputInfo appointmentInputInfo = new AppointmentInputInfo();
            appointmentInputInfo.setOrderId(mOrderId);
            appointmentInputInfo.setPlanDate(date);
            appointmentInputInfo.setSessionID(AppSettings.getAppKey());
            // The result arrives in onAppointmentLoaded, which reloads the detail on success.
            mAppointmentProductProcessor.loadAppointment(appointmentInputInfo);
            showProgressDialog(R.string.loading);
        }
    }
}
