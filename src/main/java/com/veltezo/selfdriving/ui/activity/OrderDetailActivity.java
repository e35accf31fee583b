/*
 * Shows one order's details. A ListView carries a header with name, status, price and pay tips, an
 * optional closable ad footer, a DFS ride-code panel, and a bottom action button chosen from
 * action bit flags. initData starts an OrderDetailTask, with a file cache keyed by order id,
 * through OrderDetailProcessor2. Results return via onOrderDetailLoad, which can run more than
 * once: the header and pay tips are set only on the first call, and the ad footer is added at most
 * once. The toolbar phone icon opens a call popup, which onPause and onDestroy close.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.BitFlags;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.model.Ad;
import com.veltezo.selfdriving.model.entity.orderdetail.DfsInfo;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailData;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;
import com.veltezo.selfdriving.processor.OrderDetailListener;
import com.veltezo.selfdriving.processor.OrderDetailProcessor2;
import com.veltezo.selfdriving.processor.OrderDetailTask;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.OrderDetailAdapter;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

/**
 * Order detail activity.
 */
public class OrderDetailActivity extends BaseActivity implements OrderDetailListener {

    /**
     * Compared with the ad's cancel flag; only an ad whose flag equals 1 shows its close button.
     */
    private static final int CAN_CANCEL = 1;
    private OrderDetailProcessor2 mProcessor;

    int mOrderId;
    /**
     * Guards the one-time header setup in onOrderDetailLoad, so repeated loads do not add a second
     * header or reset the pay tips.
     */
    private boolean mIsLoadFirstTime = true;
    private View mOrderDetailListHeader;
    private View mAdView;
    int mOrderPrice;
    /**
     * Holds the id and URL of the ad currently shown, which the click handlers read when the user
     * opens or closes the ad.
     */
    private int mAdId;
    private String mAdUrl;
    // 订单进行中可用的操作
    int mAction = 0;
    private TextView mOrderStatusTextView;
    private TextView mOrderPriceTextView;
    private TextView mPayTipsTextView;
    private ListView mOrderDetailListView;
    private OrderDetailAdapter mOrderDetailAdapter;
    private Button mBottomView;
    private View mLayoutOrderPrice;
    private View mBottomLayoutView;
    private View mBottomEmptyView;
    private PopupWindow mPhoneCallPopWindow;
    private View mDfsLayout;
    private TextView mDfsTitleTextView;
    private TextView mDfsGetCodeTextView;

    int mProductType;
    String mProductImage;
    String mProductName;
    int mProductId;
    private TextView mProductNameTextView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        mOrderId = intent.getIntExtra("order_id", 0);
        // The productType default here is 8, which sendScreen maps to the generic order-detail
        // screen event.
        mProductType = intent.getIntExtra("productType", 8);
        mProductImage = intent.getStringExtra("productImage");
        mProductName = intent.getStringExtra("productName");
        mProductId = intent.getIntExtra("productId", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sendScreen switches on mProductType, so it must run after getIntentData has filled that
        // field; types other than 1, 2, 3 and 8 send no event.
        sendScreen();
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        // The header is inflated without a parent and attached to the list only on the first
        // detail load. Until then its views can be filled but are not on screen.
        mOrderDetailListHeader = getLayoutInflater().inflate(R.layout.order_detail_list_header, null);
        mProductNameTextView = (TextView) mOrderDetailListHeader.findViewById(R.id.tv_product_name);
        // The intent's product name may be null; onOrderDetailLoad fills it from the server data
        // when it is empty.
        mProductNameTextView.setText(mProductName);
        mProductNameTextView.setOnClickListener(productOnClick);
        mOrderStatusTextView = (TextView) mOrderDetailListHeader.findViewById(R.id.tv_order_status);
        mOrderPriceTextView = (TextView) mOrderDetailListHeader.findViewById(R.id.tv_order_price);
        mLayoutOrderPrice = mOrderDetailListHeader.findViewById(R.id.layout_order_price);
        mPayTipsTextView = (TextView) mOrderDetailListHeader.findViewById(R.id.tv_pay_tips);

        mOrderDetailListView = (ListView) findViewById(R.id.order_detail_list_view);
        mOrderDetailAdapter = new OrderDetailAdapter(this);

        mBottomLayoutView = findViewById(R.id.layout_bottom);
        mBottomEmptyView = findViewById(R.id.view_bottom_empty_view);
        mBottomView = (Button) findViewById(R.id.btn_bottom_action);

        mDfsLayout = findViewById(R.id.layout_detail_dfs);
        mDfsTitleTextView = (TextView) mDfsLayout.findViewById(R.id.tv_dfs_title);
        mDfsGetCodeTextView = (TextView) mDfsLayout.findViewById(R.id.tv_dfs_get_code);
    }

    @Override
    protected void initData() {
        super.initData();
        DialogHelper.showProgressDialog2(this, R.string.wait);
        mProcessor = new OrderDetailProcessor2(this);
        mProcessor.registerListener(this);

        // No detail request is made when the order id is 0 or negative, such as when the
        // "order_id" extra is missing.
        if (mOrderId > 0) {
            OrderDetailInputInfo inputInfo = new OrderDetailInputInfo();
            inputInfo.setSessionID(AppSettings.getAppKey());
            inputInfo.setOrderId(mOrderId);
            inputInfo.setProductType(mProductType);

            // The cache lifetime is in milliseconds: 7 × 24 × 3600 × 1000 = 604800000. Entries
            // live under the "order_detail" group, keyed by the order id as a string.
            OrderDetailTask task = new OrderDetailTask(mProcessor);
            // 文件缓存保留一周
            task.enableFileCache("order_detail",
                    String.valueOf(inputInfo.getOrderId()),
                    604800000L);

            task.executeWithCache(inputInfo);
        }

        AppUtils.bindOrderInfo(this, mRootLayout, mOrderId, mProductType);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.order_detail_title);

        // 订单详情页面不显示筛选按钮
        mRootLayout.findViewById(R.id.imgv_package_filter).setVisibility(View.GONE);
        mRootLayout.findViewById(R.id.tv_package_filter).setVisibility(View.GONE);

        // Only the back and phone icons are routed to this activity's onClick, which handles them
        // by id.
        mRootLayout.findViewById(R.id.img_common_back).setOnClickListener(this);
        mRootLayout.findViewById(R.id.imgv_common_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_common_back:
                finish();
                break;
            case R.id.iv_ad_image:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // mAdUrl is the URL stored by the most recent setAdView call that passed its
                // checks.
                Uri uri = Uri.parse(mAdUrl);
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.iv_ad_close:
                // Records the ad id as prohibited so later loads skip it. The view to hide is the
                // ad container, stored as the close button's tag in setAdView.
                AppSettings.addAdProhibitEntry(mAdId);
                ((View) view.getTag()).setVisibility(View.GONE);
                break;
            case R.id.imgv_common_phone:
                showPhoneCallPopupWindow(view, mProductType, mProductId);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks are needed because the processor is created only in initData and the popup
        // only when the phone icon is tapped.
        if (mProcessor != null) {
            mProcessor.destroy();
        }
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
    }

    @Override
    public void onOrderDetailLoad(OrderDetailData orderDetailData) {
        DialogHelper.dismissProgressDialog2(this);
        // Hiding the DFS panel first means a null result leaves it hidden; bindDfsView shows it
        // again when the data carries DFS info.
        mDfsLayout.setVisibility(View.GONE);

        if (orderDetailData == null) {
            return;
        }
        // Runs on every load, but setAdView returns early once a footer exists, so the ad is added
        // at most once.
        setAdView(orderDetailData.getAd());

        if (StringUtils.isEmpty(mProductName) && !StringUtils.isEmpty(orderDetailData.getProductName())) {
            mProductName = orderDetailData.getProductName();
            mProductNameTextView.setText(mProductName);
        }

        if (mIsLoadFirstTime) {
            if (!StringUtils.isEmpty(orderDetailData.getPayTips())) {
                mPayTipsTextView.setVisibility(View.VISIBLE);
                mPayTipsTextView.setText(orderDetailData.getPayTips());
            }
            // The header is added before the adapter is set, the order ListView requires on older
            // platform versions. Later loads only set the adapter again.
            mOrderDetailListView.addHeaderView(mOrderDetailListHeader);
            mOrderDetailListView.setAdapter(mOrderDetailAdapter);

            mIsLoadFirstTime = false;
        } else {
            mOrderDetailListView.setAdapter(mOrderDetailAdapter);
        }

        mOrderStatusTextView.setText(orderDetailData.getStatusDesc());
        // When the status equals 6, the price row is hidden and the price text is not set.
        if (orderDetailData.getStatus() == 6) {
            mLayoutOrderPrice.setVisibility(View.GONE);
        } else {
            mOrderPriceTextView.setText(orderDetailData.getPriceDesc());
        }
        mOrderDetailAdapter.setOrderDetail(orderDetailData);
        mOrderDetailAdapter.notifyDataSetChanged();

        bindDfsView(orderDetailData.getDfsInfo());

        mOrderPrice = orderDetailData.getPrice();
        mAction = orderDetailData.getAction();

        // Flag 1 is checked first, so when both flags are set the pay button wins over the comment
        // button. Both branches use the same click listener, which reads mAction.
        if (BitFlags.hasFlag1(mAction)) {
            mBottomEmptyView.setVisibility(View.VISIBLE);
            mBottomLayoutView.setVisibility(View.VISIBLE);

            mBottomView.setText(R.string.pay_now);
            mBottomView.setOnClickListener(bottomButtonOnClick);
        } else if (BitFlags.hasFlag2(mAction)) {
            mBottomEmptyView.setVisibility(View.VISIBLE);
            mBottomLayoutView.setVisibility(View.VISIBLE);

            mBottomView.setText(R.string.action_order_comment);
            mBottomView.setOnClickListener(bottomButtonOnClick);
            mBottomView.setBackgroundResource(R.drawable.sel_common_orange);
        } else {
            // With neither flag set, the bottom bar is hidden and its click listener removed, so a
            // stale action cannot fire.
            mBottomLayoutView.setVisibility(View.GONE);
            mBottomView.setOnClickListener(null);
        }
    }

    private void setAdView(Ad ad) {
        // Skips the ad when it is absent, when AppSettings marks its id as prohibited for this
        // placement, or when the list already has a footer.
        if (ad == null || AppSettings.isAdProhibited(ad.getAdId(), 3)
                || mOrderDetailListView.getFooterViewsCount() != 0) {
            return;
        }
        mAdId = ad.getAdId();
        mAdUrl = ad.getAdUrl();
        OrderDetailViewHolder adHolder;
        // The ad view is inflated once and its holder kept in the view's tag; later calls reuse
        // both rather than inflating again.
        if (mAdView == null) {
            adHolder = new OrderDetailViewHolder(this);
            mAdView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_ad, null);
            adHolder.container = mAdView.findViewById(R.id.rl_ad_container);
            adHolder.imageView = (RatioImageView) mAdView.findViewById(R.id.iv_ad_image);
            adHolder.divider = mAdView.findViewById(R.id.iv_ad_close);
            // The close button carries the container as its tag so onClick can hide the whole ad
            // from the clicked view alone.
            adHolder.divider.setTag(adHolder.container);
            mAdView.setTag(adHolder);
        } else {
            adHolder = (OrderDetailViewHolder) mAdView.getTag();
        }
        // 设置图片
        adHolder.imageView.setOnClickListener(this);
        PicassoUtilDelegate.loadImage(this, ad.getImageUrl(), adHolder.imageView);

        // 判断广告是否可以被关闭
        if (ad.getCanCancel() == CAN_CANCEL) {
            // The close button routes to this activity's onClick, which records the ad as
            // prohibited and hides it.
            adHolder.divider.setVisibility(View.VISIBLE);
            adHolder.divider.setOnClickListener(this);
        } else {
            adHolder.divider.setVisibility(View.GONE);
        }
        // After this the footer count is non-zero, which is what stops setAdView from adding the
        // ad again.
        mOrderDetailListView.addFooterView(mAdView);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The call popup is closed when the activity leaves the foreground, so it does not stay
        // over another screen.
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
    }

    /**
     * Maps 2 and 3 to their own strings; every other value, including 0 and 8, falls back to the
     * self-drive name.
     */
    private static String getProductTypeName(Context context, int productType) {
        switch (productType) {
            case 2:
                return context.getString(R.string.product_holiday);
            case 3:
                return context.getString(R.string.product_scenic_spot);
            default:
                return context.getString(R.string.product_self_drive);
        }
    }

    private void sendScreen() {
        // Each known product type sends its own screen-tracking event; for example, 3 sends the
        // holiday order-detail event.
        switch (mProductType) {
            case 1:
                ToastUtils.trackScreen(this, R.string.event_scenic_spot_order_detail_screen);
                break;
            case 2:
                ToastUtils.trackScreen(this, R.string.event_self_drive_order_detail_screen);
                break;
            case 3:
                ToastUtils.trackScreen(this, R.string.event_holiday_order_detail_screen);
                break;
            case 8:
                ToastUtils.trackScreen(this, R.string.event_order_detail_screen);
                break;
            default:
                break;
        }
    }

    /**
     * 按钮处理点击事件
     */
    private View.OnClickListener bottomButtonOnClick = new OrderActionClickListener(this);

    /**
     * Built during construction with this activity as its argument; initContentView attaches it to
     * the product name in the header.
     */
    private View.OnClickListener productOnClick = new ProductShareClickListener(this);

    private void bindDfsView(final DfsInfo info) {
        if (info != null) {
            mDfsLayout.setVisibility(View.VISIBLE);
            String url = info.getFetchPageUrl();
            mDfsTitleTextView.setText(info.getTitle());
            // A fetched code is shown in the text and its click listener removed. Otherwise a
            // prompt is shown, and it becomes clickable only when a fetch-page URL is present.
            if (info.isFetched()) {
                mDfsGetCodeTextView.setText(getResources().getString(R.string.dfs_get_ride_code, info.getCode()));
                mDfsGetCodeTextView.setOnClickListener(null);
            } else {
                mDfsGetCodeTextView.setText(getResources().getString(R.string.dfs_go_to_get_ride_code));
                // When the URL is empty, no new OpenH5Listener is attached.
                if (!StringUtils.isEmpty(url)) {
                    mDfsGetCodeTextView.setOnClickListener(new OpenH5Listener(this, url));
                }
            }
        } else {
            mDfsLayout.setVisibility(View.GONE);
        }
    }

}
