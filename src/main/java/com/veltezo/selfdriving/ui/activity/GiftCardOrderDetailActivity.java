/*
 * Shows one gift-card order's details and drives the actions the order allows. initData creates
 * two processors and requests the detail. The result comes back through onGiftCardOrderDetailLoad,
 * which builds the section list, the product list, the header cancel button and the bottom action
 * button. A tap either opens another screen (sign-in page, payment, identity check) or confirms
 * through a dialog and sends an action request. That request's callback shows a toast and, on
 * success, reloads the detail. mOrderData holds the last bound detail; the click handler, the
 * bottom-bar update and every section builder read it and rely on a detail having been bound
 * first.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.BitFlags;
import com.veltezo.selfdriving.model.entity.order.GiftCardOrderActionData;
import com.veltezo.selfdriving.model.entity.order.GiftCardOrderActionInputInfo;
import com.veltezo.selfdriving.model.entity.orderdetail.CouponDetailData;
import com.veltezo.selfdriving.model.entity.orderdetail.GiftCardOrderDetailData;
import com.veltezo.selfdriving.model.entity.orderdetail.OrderDetailInputInfo;
import com.veltezo.selfdriving.processor.GiftCardOrderActionListener;
import com.veltezo.selfdriving.processor.GiftCardOrderActionProcessor;
import com.veltezo.selfdriving.processor.GiftCardOrderDetailListener;
import com.veltezo.selfdriving.processor.OrderDetailProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.DetailItem;
import com.veltezo.selfdriving.ui.adapter.DetailSection;
import com.veltezo.selfdriving.ui.adapter.DisplayOption;
import com.veltezo.selfdriving.ui.adapter.InfoListAdapter;
import com.veltezo.selfdriving.ui.adapter.ConfirmOrderAdapter;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品卡订单详情
 */
public class GiftCardOrderDetailActivity extends BaseActivity implements View.OnClickListener, GiftCardOrderActionListener,
        GiftCardOrderDetailListener {

    private TextView mOrderTitleTextView;

    private TextView mBottomView;

    private TextView mCancelView;

    private CustomerListView mCouponListView;

    private InfoListAdapter mCouponDetailAdapter;

    private View mGoodsListView;

    private CustomerListView mOrderItemListView;

    private ConfirmOrderAdapter mDetailAdapter;

    /**
     * Created on the first dialog and then shared; showActionConfirmDialog sets it up for action 1
     * or 2 before each create.
     */
    private AlertDialog.Builder mDialogBuilder;

    /**
     * Read from the "order_id" extra (0 when absent). It is sent in every detail and action
     * request and passed on to the pay and identity screens.
     */
    private int mOrderId;

    /**
     * Read from the "productType" extra, defaulting to 30, and forwarded with the order id in
     * every request and launched intent.
     */
    private int mProductType;

    private OrderDetailProcessor mDetailProcessor;

    private GiftCardOrderActionProcessor mActionProcessor;

    /**
     * Replaced by each non-null detail response in bindOrderDetailData and null until the first
     * one arrives.
     */
    private GiftCardOrderDetailData mOrderData;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_gift_card_order_detail;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        mOrderId = intent.getIntExtra("order_id", 0);
        mProductType = intent.getIntExtra("productType", 30);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) mRootLayout.findViewById(R.id.tv_header_title)).setText(R.string.detail_title);
        // The header's execute view serves as the cancel button; bindOrderDetailData shows it only
        // when the order's action value passes hasFlag8.
        mCancelView = (TextView) mRootLayout.findViewById(R.id.tv_execute);
        mCancelView.setOnClickListener(this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mOrderTitleTextView = (TextView) mRootLayout.findViewById(R.id.tv_order_name);
        mCouponListView = (CustomerListView) mRootLayout.findViewById(R.id.lv_coupon_detail);
        mCouponDetailAdapter = new InfoListAdapter(this);
        mCouponListView.setAdapter(mCouponDetailAdapter);
        mOrderItemListView = (CustomerListView) mRootLayout.findViewById(R.id.lv_order_detail);
        mDetailAdapter = new ConfirmOrderAdapter(this);
        mOrderItemListView.setAdapter(mDetailAdapter);
        mGoodsListView = mRootLayout.findViewById(R.id.ll_goods_list);
        // A single TextView whose label and tap meaning change with the order state; onClick tests
        // the same conditions in the same order as updateBottomActionView.
        mBottomView = (TextView) mRootLayout.findViewById(R.id.tv_sign);
        mBottomView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity is passed twice because it implements both listener interfaces whose
        // callbacks appear below.
        mDetailProcessor = new OrderDetailProcessor(this, this);
        mActionProcessor = new GiftCardOrderActionProcessor(this, this);
        // Shown before the request and dismissed in onGiftCardOrderDetailLoad, even when the
        // response is null.
        showProgressDialog(R.string.loading);
        loadOrderDetailData();
        AppUtils.setupOrderHeader(this, mRootLayout, mOrderId, mProductType);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_execute:
                // Action type 1 is cancel; the dialog and getActionMessage both treat 1 that way.
                showActionConfirmDialog(1);
                break;
            case R.id.tv_sign:
                // Checks flag 4 first, then flag 1, then the gift-card action codes, matching
                // updateBottomActionView so the tap does what the label says. In the remaining
                // cases the button is hidden.
                if (BitFlags.hasFlag4(mOrderData.getAction())) {// 可以签到的情况
                    // With an empty sign URL the tap does nothing.
                    if (!StringUtils.isEmpty(mOrderData.getSignUrl())) {
                        Intent intent = new Intent(this, AdvertiseH5Activity.class);
                        intent.putExtra("h5_title", getString(R.string.vacation_sign_in));
                        intent.putExtra("h5_url", mOrderData.getSignUrl());
                        startActivity(intent);
                    }
                    // 去支付
                } else if (BitFlags.hasFlag1(mOrderData.getAction())) {
                    Intent payIntent = new Intent(this, OrderPayInfoActivity.class);
                    payIntent.putExtra("order_id", mOrderId);
                    payIntent.putExtra("productName", mOrderData.getOrderName());
                    payIntent.putExtra("order_price", mOrderData.getTotalPrice());
                    payIntent.putExtra("productType", mProductType);
                    startActivity(payIntent);
                } else {
                    // Both checks compare getGiftCardAction to different constants, so at most one
                    // is true; take-over wins the order.
                    if (canTakeOver()) {
                        // Action type 2 is take-over; its confirmation goes through the same
                        // dialog builder.
                        showActionConfirmDialog(2);
                        // 身份验证
                    } else if (canReceiveCoupon()) {
                        Intent giftIntent = new Intent(this, GiftCardIdentityVerifyActivity.class);
                        giftIntent.putExtra("order_id", mOrderId);
                        giftIntent.putExtra("productType", mProductType);
                        giftIntent.putExtra("phone_num", mOrderData.getMessageReceivePhone());
                        startActivity(giftIntent);
                    }
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /***
     * 礼品卡订单操作回调
     */
    @Override
    public void onCouponOrderActionLoad(GiftCardOrderActionData data) {
        // A null result is ignored and no toast is shown.
        if (data != null) {
            int actionType = data.getActionType();
            String msg = null;
            // On success the bottom bar is refreshed from the still-current mOrderData at once.
            // The reload then rebinds every section and the bar when onGiftCardOrderDetailLoad
            // fires.
            if (data.getSuccess()) {
                msg = getActionMessage(true, actionType);
                updateBottomActionView();
                loadOrderDetailData();
            } else {
                // A non-empty server message is preferred; a null or empty one falls back to the
                // local failure text for the action.
                msg =
                        StringUtils.isEmpty(data.getErrorMsg()) ? getActionMessage(false, actionType) : data
                                .getErrorMsg();
            }
            DialogHelper.showLongToast(getApplicationContext(), msg);
        }
    }

    /***
     * 消息对应的提示文案
     */
    private String getActionMessage(boolean success, int actionType) {
        // Every actionType other than 1 gets the take-over text. For example, success with type 2
        // gives order_takeover_success, and failure with type 1 gives order_cancel_failed.
        int msgId = 0;
        if (success) {
            msgId = 1 == actionType ? R.string.order_cancel_success : R.string.order_takeover_success;
        } else {
            msgId = 1 == actionType ? R.string.order_cancel_failed : R.string.order_takeover_failed;
        }
        return getString(msgId);
    }

    /**
     * 进行订单操作
     */
    final void loadActionData(int actionType) {
        // Not called within this class itself; the positive-button listeners built in
        // showActionConfirmDialog receive this activity and the action type. The result arrives in
        // onCouponOrderActionLoad.
        GiftCardOrderActionInputInfo params = new GiftCardOrderActionInputInfo();
        params.setSessionID(AppSettings.getAppKey());
        params.setOrderId(mOrderId);
        params.setProductType(mProductType);
        params.setActionType(actionType);
        mActionProcessor.loadGiftCardOrderAction(params);
    }

    /***
     * 加载订单详情
     */
    private void loadOrderDetailData() {
        // Uses the same session key, order id and product type as the action request. The answer
        // arrives in onGiftCardOrderDetailLoad.
        OrderDetailInputInfo params = new OrderDetailInputInfo();
        params.setSessionID(AppSettings.getAppKey());
        params.setOrderId(mOrderId);
        params.setProductType(mProductType);
        mDetailProcessor.loadOrderDetail(params);
    }

    /***
     * 显示订单操作弹框
     */
    private void showActionConfirmDialog(int actionType) {

        if (mDialogBuilder == null) {
            mDialogBuilder = new AlertDialog.Builder(this);
        }
        // 取消订单
        if (1 == actionType) {
            mDialogBuilder.setTitle(R.string.cancel_order_title);
            // Because the builder is shared, the message is cleared here so the take-over tip from
            // an earlier dialog does not carry over into the cancel dialog.
            mDialogBuilder.setMessage(null);
            mDialogBuilder.setPositiveButton(R.string.dialog_positive_string, new LoadActionDataDialogListener(this,
                    actionType));
            // A null listener makes the negative button only dismiss the dialog, without sending
            // any request.
            mDialogBuilder.setNegativeButton(R.string.dialog_negative_string, null);
        } else if (2 == actionType) {
            mDialogBuilder.setTitle(R.string.yes);
            mDialogBuilder.setMessage(R.string.order_takeover_tips);
            mDialogBuilder.setPositiveButton(R.string.retry, new RetryActionDataDialogListener(this, actionType));
            mDialogBuilder.setNegativeButton(R.string.cancel, null);
        }
        // A new dialog is created for each call. Dismissing it by back or by an outside tap sends
        // no action.
        Dialog paymentFailDialog = mDialogBuilder.create();
        paymentFailDialog.setCanceledOnTouchOutside(true);
        paymentFailDialog.setCancelable(true);
        paymentFailDialog.show();
    }

    /***
     * 绑定订单详情
     */
    private void bindOrderDetailData(GiftCardOrderDetailData data) {
        // A null response leaves the previous data and views untouched.
        if (data != null) {
            mOrderData = data;
            // A null or empty name is shown as an empty title.
            mOrderTitleTextView.setText(StringUtils.isEmpty(mOrderData.getOrderName()) ? "" : mOrderData.getOrderName());
            List<DetailSection> infoList = new ArrayList<DetailSection>();
            // 电子
            if (1 == mOrderData.getGiftCardType()) {
                switch (mOrderData.getOrderStatus()) {
                    case 102:
                    case 103:
                    case 107:
                        infoList.add(getOrderInfo());
                        infoList.add(getBookInfo());
                        infoList.add(getElectronicInfo());
                        infoList.add(getReceiptInfo());
                        infoList.add(getReceiptDeliveryInfo());
                        break;
                    case 106:
                        infoList.add(getOrderInfo());
                        infoList.add(getBookInfo());
                        // The attachment section is added only when the response carries an
                        // attachment name.
                        if (!StringUtils.isEmpty(mOrderData.getAttachmentName())) {
                            infoList.add(getAttachmentInfo());
                        }
                        infoList.add(getElectronicInfo());
                        infoList.add(getReceiptInfo());
                        infoList.add(getReceiptDeliveryInfo());
                        break;
                    default:
                        break;
                }
                // 实体
            } else if (2 == mOrderData.getGiftCardType()) {
                switch (mOrderData.getOrderStatus()) {
                    case 102:
                    case 103:
                    case 107:
                        infoList.add(getOrderInfo());
                        infoList.add(getBookInfo());
                        infoList.add(getDeliveryInfo());
                        infoList.add(getReceiverInfo());
                        infoList.add(getReceiptInfo());
                        break;
                    case 104:
                    case 105:
                    case 106:
                        infoList.add(getOrderInfo());
                        infoList.add(getBookInfo());
                        if (!StringUtils.isEmpty(mOrderData.getAttachmentName())) {
                            infoList.add(getAttachmentInfo());
                        }

                        // For statuses 104 to 106 the express section is shown, and receiver comes
                        // before delivery. For 102, 103 and 107 there is no express section, and
                        // delivery comes first.
                        infoList.add(getExpressInfo());
                        infoList.add(getReceiverInfo());
                        infoList.add(getDeliveryInfo());
                        infoList.add(getReceiptInfo());
                        break;
                    default:
                        break;
                }
            }
            // Set even when the list is empty, so sections from a previous bind are replaced.
            mDetailAdapter.setItems(infoList);
            mDetailAdapter.notifyDataSetChanged();
            List<DisplayOption> items = getCouponList();
            // getCouponList returns an empty list rather than null when there are no products,
            // which hides the goods block.
            if (items == null || items.isEmpty()) {
                mGoodsListView.setVisibility(View.GONE);
            } else {
                mGoodsListView.setVisibility(View.VISIBLE);
                mCouponDetailAdapter.setItems(items);
                mCouponDetailAdapter.notifyDataSetChanged();
            }
            // The cancel view depends only on flag 8, independent of the bottom-bar choice.
            if (BitFlags.hasFlag8(mOrderData.getAction())) {
                mCancelView.setVisibility(View.VISIBLE);
                mCancelView.setText(R.string.order_cancel);
            } else {
                mCancelView.setVisibility(View.GONE);
            }
            updateBottomActionView();
        }
    }

    /**
     * 底部操作栏的更新
     */
    private void updateBottomActionView() {
        // Made visible first; each branch without an available action hides it again.
        mBottomView.setVisibility(View.VISIBLE);
        // 去签到
        if (BitFlags.hasFlag4(mOrderData.getAction())) {
            mBottomView.setText(R.string.order_operation_signin);
            // 去支付
        } else if (BitFlags.hasFlag1(mOrderData.getAction())) {
            mBottomView.setText(R.string.order_operation_pay);
        } else if (0 == mOrderData.getAction()) {
            if (canTakeOver()) {
                mBottomView.setText(R.string.takeover_text);
            } else if (canReceiveCoupon()) {
                mBottomView.setText(R.string.receive_giftcard);
            } else {
                mBottomView.setVisibility(View.GONE);
            }
        } else {
            mBottomView.setVisibility(View.GONE);
        }

    }

    /***
     * 领取优惠券
     */
    private boolean canReceiveCoupon() {
        // True only for an exact match with 255; the ternary just yields the comparison result.
        return 255 == mOrderData.getGiftCardAction() ? true : false;
    }

    /***
     * 是否可以接管
     */
    private boolean canTakeOver() {
        // True only for an exact match with 256, so it can never hold together with
        // canReceiveCoupon.
        return 256 == mOrderData.getGiftCardAction() ? true : false;
    }

    /***
     * 电子收货人信息
     */
    private DetailSection getElectronicInfo() {
        List<DetailItem> infoList = new ArrayList<DetailItem>();
        DetailSection section = new DetailSection(getString(R.string.electronic_msg), infoList);
        // Holds the single phone number from getMessageReceivePhone, the same value passed to the
        // identity screen.
        infoList.add(new DetailItem(getString(R.string.electronic_symbol), mOrderData.getMessageReceivePhone()));
        return section;
    }

    /***
     * 发票信息
     */
    private DetailSection getReceiptInfo() {
        List<DetailItem> items = new ArrayList<DetailItem>();
        DetailSection section = new DetailSection(getString(R.string.detail_receipt_info), items);
        // Invoice values are copied from the response; the amount row converts the invoice money
        // with String.valueOf.
        items.add(new DetailItem(getString(R.string.detail_receipt_header), mOrderData.getInvoiceType()));
        items.add(new DetailItem(getString(R.string.detail_receipt_name), mOrderData.getInvoiceName()));
        items.add(new DetailItem(getString(R.string.detail_receipt_content), mOrderData.getInvoiceContent()));
        items.add(new DetailItem(getString(R.string.detail_receipt_moneys), String.valueOf(mOrderData
                .getInvoiceMoney()), true));
        return section;
    }

    /***
     * 发票寄送信息
     */
    private DetailSection getReceiptDeliveryInfo() {
        List<DetailItem> items = new ArrayList<DetailItem>();
        DetailSection section = new DetailSection(getString(R.string.detail_receipt_delivery_info), items);
        items.add(new DetailItem(getString(R.string.detail_delivery_name), mOrderData.getInvoiceRecipient()));
        items.add(new DetailItem(getString(R.string.detail_delivery_location), mOrderData.getInvoiceAddress()));
        items.add(new DetailItem(getString(R.string.detail_delivery_telephone), mOrderData.getInvoiceTelePhone()));
        return section;
    }

    /***
     * 领取人信息
     */
    private DetailSection getReceiverInfo() {
        List<DetailItem> items = new ArrayList<DetailItem>();
        DetailSection section = new DetailSection(getString(R.string.detail_receiver_info), items);
        // Delivery price is passed without conversion, unlike the invoice and total amounts.
        items.add(new DetailItem(getString(R.string.detail_receiver_express), mOrderData.getDeliveryType()));
        items.add(new DetailItem(getString(R.string.detail_freight), mOrderData.getDeliveryPrice(), true));
        return section;
    }

    /***
     * 取件人信息
     */
    private DetailSection getDeliveryInfo() {
        List<DetailItem> items = new ArrayList<DetailItem>();
        DetailSection section = new DetailSection(getString(R.string.detail_delivery_info), items);
        // Uses the order's recipient, address and telephone, while getReceiptDeliveryInfo reuses
        // the same labels for the invoice recipient.
        items.add(new DetailItem(getString(R.string.detail_delivery_name), mOrderData.getRecipient()));
        items.add(new DetailItem(getString(R.string.detail_delivery_location), mOrderData.getAddress()));
        items.add(new DetailItem(getString(R.string.detail_delivery_telephone), mOrderData.getTelephone()));
        return section;
    }

    /***
     * 物流信息
     */
    private DetailSection getExpressInfo() {
        List<DetailItem> items = new ArrayList<DetailItem>();
        DetailSection section = new DetailSection(getString(R.string.detail_express_info), items);
        items.add(new DetailItem(getString(R.string.detail_express_type), mOrderData.getExpressType()));
        items.add(new DetailItem(getString(R.string.detail_express_code), mOrderData.getExpressId()));
        items.add(new DetailItem(getString(R.string.detail_express_message), null, 2));
        return section;
    }

    /***
     * 附件
     */
    private DetailSection getAttachmentInfo() {
        List<DetailItem> items = new ArrayList<DetailItem>();
        DetailSection section = new DetailSection(getString(R.string.gift_extras), items);
        // The attachment name is the label and its URL is the value of this item.
        items.add(new DetailItem(mOrderData.getAttachmentName(), mOrderData.getAttachmentUrl(), 4));
        items.add(new DetailItem(getString(R.string.gift_extras_info), null, 2));
        return section;
    }

    /**
     * 订单状态及金额
     */
    private DetailSection getOrderInfo() {

        List<DetailItem> items = new ArrayList<DetailItem>();
        DetailSection section = new DetailSection(getString(R.string.order_detail_header_order_info), items);
        items.add(new DetailItem(getString(R.string.order_detail_status), mOrderData.getOrderStatusDesc()));
        items.add(new DetailItem(getString(R.string.order_detail_order_price), String.valueOf(mOrderData
                .getTotalPrice()), true));
        // The tips row appears only when the response carries non-empty tips.
        if (!StringUtils.isEmpty(mOrderData.getTips())) {
            items.add(new DetailItem(mOrderData.getTips(), null, 2));
        }
        return section;
    }

    /***
     * 订单信息
     */
    private DetailSection getBookInfo() {
        List<DetailItem> items = new ArrayList<DetailItem>();
        DetailSection card = new DetailSection(getString(R.string.order_detail_header_book_info), items);
        // The id shown comes from the response, not from mOrderId.
        items.add(new DetailItem(getString(R.string.order_detail_order_id), String.valueOf(mOrderData.getOrderId())));
        items.add(new DetailItem(getString(R.string.order_detail_order_name), mOrderData.getOrderName(), true));
        items.add(new DetailItem(getString(R.string.order_detail_order_time), mOrderData.getSubmitTime()));
        return card;
    }

    /***
     * 商品列表
     */
    private List<DisplayOption> getCouponList() {
        // Always returns a list, empty when no detail is bound or its product list is null. Each
        // product becomes one option: name as title, id as text, price as code and amount as
        // ordinal.
        List<DisplayOption> displayOptionList = new ArrayList<DisplayOption>();
        if (mOrderData != null && mOrderData.getProductList() != null) {
            for (CouponDetailData item : mOrderData.getProductList()) {
                DisplayOption option = new DisplayOption();
                option.setTitle(item.getProductName());
                option.setSubtitle(String.valueOf(item.getProductId()));
                option.setCode(item.getProductPrice());
                option.setOrdinal(item.getAmount());
                displayOptionList.add(option);
            }
        }
        return displayOptionList;
    }

    /***
     * 取消请求，释放引用资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an activity destroyed before initData created the processors.
        if (mDetailProcessor != null) {
            mDetailProcessor.destroy();
        }
        if (mActionProcessor != null) {
            mActionProcessor.destroy();
        }
    }

    /***
     * 订单详情加载回调
     */
    @Override
    public void onGiftCardOrderDetailLoad(GiftCardOrderDetailData data) {
        // Dismissed before the null check, so a failed load still clears the loading dialog and
        // leaves the screen as it was.
        dismissProgressDialog();
        if (data != null) {
            bindOrderDetailData(data);
        }

    }
}
