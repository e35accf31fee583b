/*
 * Shows the orders that already match a booking the user is about to make, and lets the user open
 * one of them, call for help, or submit the booking anyway. The order list, the pending
 * BookInputInfo and the product type arrive in the Intent, and getIntentData must run before the
 * other steps read them. initContentView builds the list with a warning header and a call/submit
 * footer, and initData then fills the adapter and prepares the BookResultHandler. Row taps open
 * the order's detail screen. Submit sends the same booking through the handler, and the call
 * button opens a lazily built popup that is dismissed in onPause.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.book.BookInputInfo;
import com.veltezo.selfdriving.model.entity.order.OrderInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.GenericListAdapter;
import com.veltezo.selfdriving.ui.adapter.ViewBinder;
import com.veltezo.selfdriving.ui.dialog.BookFinishedListener;
import com.veltezo.selfdriving.ui.dialog.BookResultHandler;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.view.SpanClickListener;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.List;

/**
 * 重复下单
 */
public class OrderDuplicateActivity extends BaseActivity implements BookFinishedListener,
        ViewBinder<OrderInfo>, SpanClickListener {

    private ListView mOrderListView;
    private TextView mCallPhoneButton;
    private TextView mSubmitOrderView;

    private GenericListAdapter<OrderInfo> mAbstractListAdapter;

    private BookInputInfo mBookInputInfo;
    private BookResultHandler mBookProcessorProxy;
    private List<OrderInfo> mOrderList;

    private int mProductType;

    private PopupWindow mPhoneCallPopWindow;

    /**
     * 展示电话联系 PopupWindow
     *
     * @param anchorView PopupWindow 的锚点视图
     */
    private void showPhoneCallPopupWindow(View anchorView) {
        // The popup is built once, on first use, and kept for the activity's life, so the product
        // id it was built with is the one from the Intent.
        if (mPhoneCallPopWindow == null) {
            mPhoneCallPopWindow = DialogHelper.createPriceWindow(this, mBookInputInfo.getProductId(), 0);
        }
        // Tapping the call button again while the popup is open does nothing, so the show
        // animation is never started on a window that is already showing.
        if (!mPhoneCallPopWindow.isShowing()) {
            DialogHelper.showPopupWithAnimation(this, mPhoneCallPopWindow, anchorView);
        }
    }

    @Override
    public View getBindView(View view, int position, OrderInfo item) {
        OrderDuplicateViewHolder holder;
        // A new row view and its holder are made only when the list has no recycled view;
        // otherwise the holder saved in the tag is reused, so no findViewById calls run while
        // scrolling.
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.layout_my_order_item, null);
            holder = new OrderDuplicateViewHolder(this, (byte) 0);
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.dateView = (TextView) view.findViewById(R.id.tv_date);
            holder.priceView = (TextView) view.findViewById(R.id.tv_price);
            holder.countView = (TextView) view.findViewById(R.id.tv_order_pay_price);
            holder.statusView = (TextView) view.findViewById(R.id.tv_status);
            holder.totalView = (TextView) view.findViewById(R.id.tv_total);
            view.setTag(holder);
        } else {
            holder = (OrderDuplicateViewHolder) view.getTag();
        }
        // The views are filled as the code maps them: the title view shows the order id, the price
        // view shows the product name and the count view shows the price description.
        holder.titleView.setText(String.valueOf(item.getOrderId()));
        holder.dateView.setText(item.getOrderTime());
        holder.priceView.setText(item.getProductName());
        holder.countView.setText(item.getPriceDesc());
        holder.statusView.setText(item.getStatusDesc());
        holder.totalView.setTextColor(getResources().getColor(R.color.text_link));
        // The row's OrderInfo rides on the total view's tag, and the activity is its listener, so
        // onClick's tv_total branch can recover which order was tapped.
        holder.totalView.setTag(item);
        holder.totalView.setOnClickListener(this);
        return view;
    }

    /**
     * 查看订单详情
     *
     * @param orderItem 订单信息
     */
    private void viewOrderDetail(OrderInfo orderItem) {
        // When AppUtils has no screen for the product type, the returned class is null and the tap
        // does nothing.
        Class<?> cls = AppUtils.getActivityClass(orderItem.getProductType());
        if (cls != null) {
            Intent intent = new Intent(OrderDuplicateActivity.this, cls);
            if (1 == orderItem.getProductType()) {
                // H5详情
                String url = "http://" + AppSettings.getAppServerDynamic() + "/u/order/" + orderItem.getOrderId()
                        + "?orderType=" + orderItem.getOrderType();
                intent.putExtra("h5_url", url);
                intent.putExtra("h5_title", getResources().getString(R.string.order_detail));
                intent.putExtra("productType", orderItem.getProductType());
                intent.putExtra("order_id", orderItem.getOrderId());
            } else {
                // 原生详情
                intent.putExtra("order_id", orderItem.getOrderId());
                intent.putExtra("productType", orderItem.getProductType());
                intent.putExtra("productName", orderItem.getProductName());
                intent.putExtra("productImage", orderItem.getSmallImage());
                intent.putExtra("productId", orderItem.getProductId());
            }
            startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        //noinspection unchecked
        mOrderList = (List<OrderInfo>) intent.getSerializableExtra("order_list");
        mBookInputInfo = (BookInputInfo) intent.getSerializableExtra("book_input_info");
        mProductType = intent.getIntExtra("productType", 1);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mOrderListView = (ListView) findViewById(R.id.lv_order);

        // The warning header and the footer are added before setAdapter is called, an order that
        // older Android versions require for header and footer views.
        TextView warningView = new TextView(this);
        warningView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        warningView.setPadding(getResources().getDimensionPixelSize(R.dimen.big_gap),
                getResources().getDimensionPixelSize(R.dimen.middle_gap),
                getResources().getDimensionPixelSize(R.dimen.big_gap),
                getResources().getDimensionPixelSize(R.dimen.margin_normal));
        warningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        warningView.setTextColor(getResources().getColor(R.color.text_content));
        warningView.setText(R.string.order_duplicate_warning);
        mOrderListView.addHeaderView(warningView);

        View footerView = getLayoutInflater().inflate(R.layout.layout_book_footer, null);
        mCallPhoneButton = (TextView) footerView.findViewById(R.id.tv_call_phone);
        mSubmitOrderView = (TextView) footerView.findViewById(R.id.tv_submit_order);
        // Two routes are used: the call button goes through the base class and ends in onClick,
        // while the submit view is registered through AppUtils with this activity as its
        // SpanClickListener.
        setOnClickListener(mCallPhoneButton);
        AppUtils.setClickListener(this, mSubmitOrderView, this);
        mOrderListView.addFooterView(footerView);

        mAbstractListAdapter = new GenericListAdapter<OrderInfo>(this);
        mOrderListView.setAdapter(mAbstractListAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // When there is no order list, the list shows only the header and footer.
        if (null != mOrderList) {
            mAbstractListAdapter.setItems(mOrderList);
            mAbstractListAdapter.notifyDataSetChanged();
        }

        // The handler gets this activity as both context and BookFinishedListener. onClickSpan
        // uses it without a null check, so submitting depends on initData having run.
        mBookProcessorProxy = new BookResultHandler(this, this, mProductType);
        mBookProcessorProxy.init();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        TextView headerTitle = (TextView) findViewById(R.id.tv_header_title);
        headerTitle.setText(R.string.title_order_duplicate);
    }

    @Override
    public void onBookFinished() {
        // 重复下单，此回调不执行操作
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; any id not handled here falls through to the base class.
        switch (view.getId()) {
            case R.id.tv_call_phone:
                showPhoneCallPopupWindow(view);
                break;
            case R.id.tv_total:
                OrderInfo orderItem = (OrderInfo) view.getTag();
                if (null != orderItem) {
                    viewOrderDetail(orderItem);
                }
                break;
            default:
                super.onClick(view);
        }
    }

    @Override
    public void onClickSpan(View view) {
        // The duplicate warning does not block the booking: the unchanged input from the Intent is
        // submitted again. When no input was passed, the tap is ignored.
        if (mBookInputInfo != null) {
            mBookProcessorProxy.submitBooking(mBookInputInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the handler.
        if (mBookProcessorProxy != null) {
            mBookProcessorProxy.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The popup is dismissed whenever the activity pauses, so it is never left showing over a
        // screen that is no longer in front.
        if (mPhoneCallPopWindow != null && mPhoneCallPopWindow.isShowing()) {
            mPhoneCallPopWindow.dismiss();
        }
    }
}
