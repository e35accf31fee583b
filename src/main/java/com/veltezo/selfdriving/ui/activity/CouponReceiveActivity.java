/*
 * Lists the coupons available for an order and lets the user claim them. initData creates the list
 * and claim processors, shows a progress dialog and requests the list with the app key, order id
 * and product type. onCouponListLoaded closes the dialog and binds the list to CouponAdapter. A
 * claim tap from the adapter sends a receive request, and onCouponReceived shows a toast and, on
 * success, marks the matching coupon as owned.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.CouponInfo;
import com.veltezo.selfdriving.model.entity.order.CouponListData;
import com.veltezo.selfdriving.model.entity.order.CouponListInputInfo;
import com.veltezo.selfdriving.model.entity.order.ReceiveCouponData;
import com.veltezo.selfdriving.model.entity.order.ReceiveCouponInputInfo;
import com.veltezo.selfdriving.processor.CouponListListener;
import com.veltezo.selfdriving.processor.CouponListProcessor;
import com.veltezo.selfdriving.processor.ReceiveCouponListener;
import com.veltezo.selfdriving.processor.ReceiveCouponProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.CouponAdapter;
import com.veltezo.selfdriving.ui.adapter.CouponReceiveListener;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * 优惠券列表
 * 
 */
public class CouponReceiveActivity extends BaseActivity implements View.OnClickListener, CouponListListener,
    ReceiveCouponListener, CouponReceiveListener {

    /**
     * Read from the "order_id" extra (default 0) and sent with both the list and the claim
     * requests.
     */
    private int mOrderId;

    /**
     * Read from the "productType" extra (default 1) and sent only with the list request.
     */
    private int mProductType;

    private ListView mCouponListView;

    private CouponAdapter mCouponAdapter;

    private List<CouponInfo> mCouponList;

    private CouponListProcessor mCouponListProcessor;

    private ReceiveCouponProcessor mReceiveProcessor;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_coupon_receive;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        mOrderId = getIntent().getIntExtra("order_id", 0);
        mProductType = getIntent().getIntExtra("productType", 1);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView titleTV = (TextView) mRootLayout.findViewById(R.id.tv_module_name);
        titleTV.setText(R.string.coupon_title);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mCouponListView = (ListView) mRootLayout.findViewById(R.id.lv_coupon_list);
        mCouponAdapter = new CouponAdapter(this);
        mCouponAdapter.setListener(this);
        mCouponListView.setAdapter(mCouponAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mCouponListProcessor = new CouponListProcessor(this, this);
        mReceiveProcessor = new ReceiveCouponProcessor(this, this);
        // Dismissed in onCouponListLoaded, whatever data the list request returns.
        showProgressDialog(R.string.default_load_hint);
        loadCouponListData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCouponListProcessor != null) {
            mCouponListProcessor.destroy();
        }
        if (mReceiveProcessor != null) {
            mReceiveProcessor.destroy();
        }
    }

    /**
     * 绑定优惠券列表数据
     * 
     * @param data null or data which is from server
     */
    private void bindCouponList(CouponListData data) {
        // Null data or a null list keeps whatever the adapter already shows.
        if (null == data || null == data.getList()) {
            return;
        }

        // The old list is emptied before the field points to the new list from the server.
        if (mCouponList != null) {
            mCouponList.clear();
        }

        mCouponList = data.getList();
        mCouponAdapter.setCoupons(mCouponList);
        mCouponAdapter.notifyDataSetChanged();
    }

    /**
     * 加载优惠券列表数据
     */
    private void loadCouponListData() {
        CouponListInputInfo inputInfo = new CouponListInputInfo();
        // The session id sent to the server is the app key from AppSettings.
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setOrderId(mOrderId);
        inputInfo.setProductType(mProductType);
        mCouponListProcessor.loadCouponList(inputInfo);
    }

    /**
     * 加载领取优惠券
     */
    private void loadReceiveCoupon(int couponId, String password) {
        ReceiveCouponInputInfo inputInfo = new ReceiveCouponInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setOrderId(mOrderId);
        inputInfo.setCouponId(couponId);
        inputInfo.setPassword(password);
        mReceiveProcessor.receiveCoupon(inputInfo);
    }

    /**
     * 设置优惠券已领取
     */
    private void setCouponReceived(int couponId) {
        // Only the first coupon with a matching id is marked, and the adapter is refreshed only
        // when a match is found.
        if (null != mCouponList) {
            for (CouponInfo couponInfo : mCouponList) {
                if (couponInfo != null && couponInfo.getCouponId() == couponId) {
                    couponInfo.setHasOwner(true);
                    mCouponAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 加载优惠券列表数据成功
     */
    @Override
    public void onCouponListLoaded(CouponListData data) {
        dismissProgressDialog();
        bindCouponList(data);
    }

    /**
     * 领取优惠券
     */
    @Override
    public void onCouponReceived(ReceiveCouponData data) {

        // Null data gives the default failure text. Success gives the success text and marks the
        // coupon. Any other reply uses the server's message, or the default text when that message
        // is empty.
        String message = "";
        if (null == data) {
            message = getString(R.string.coupon_receive_failed_default);
        } else if (data.getSuccess()) {
            message = getString(R.string.coupon_receive_success);
            setCouponReceived(data.getCouponId());
        } else {
            message = StringUtils.isEmpty(data.getFailMsg()) ? getString(R.string.coupon_receive_failed_default) : data
                .getFailMsg();
        }

        DialogHelper.showLongToast(getApplicationContext(), message);
    }

    /**
     * 领取优惠券Click
     */
    @Override
    public void onReceiveClick(CouponInfo info) {
        // A null coupon from the adapter is ignored, and no request is sent.
        if (null != info) {
            loadReceiveCoupon(info.getCouponId(), info.getPassword());
        }
    }
}
