/*
 * Lists orders with one action button per row and routes each press to the right screen or
 * request. getView binds an OrderInfo to an OrderViewHolder and chooses the button from the
 * order's action bit flags. onClick maps the pressed button back to its row through the ListView
 * and tests the same flags to act. onItemClick opens the order detail for a whole-row tap. The
 * OrderCentreFragment reference lets the cancel dialog and the plan-date request reach the
 * fragment.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.MessageReceiver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.BitFlags;
import com.veltezo.selfdriving.model.entity.order.GetPlanDateInputInfo;
import com.veltezo.selfdriving.model.entity.order.OrderInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.AdvertiseH5Activity;
import com.veltezo.selfdriving.ui.activity.OrderCommentActivity;
import com.veltezo.selfdriving.ui.activity.OrderContractSignActivity;
import com.veltezo.selfdriving.ui.activity.OrderDetailActivity;
import com.veltezo.selfdriving.ui.activity.OrderPayInfoActivity;
import com.veltezo.selfdriving.ui.activity.SignNoticeActivity;
import com.veltezo.selfdriving.ui.activity.SignOrderActivity;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

final class OrderListAdapter extends BaseAdapter implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Holds whatever list setOrders was given, by reference. It is null until setOrders is called,
     * and getCount treats null as empty.
     */
    private List<OrderInfo> orders;
    /**
     * This field is package-visible so CancelOrderClickListener can call cancelOrder on it.
     * onClick also writes mCeoOrderInfo and starts the plan-date load through it.
     */
    final OrderCentreFragment fragment;
    private Context context;
    /**
     * All action buttons share this adapter as listener, so getPositionForView on this list is how
     * a pressed button is turned back into a row index.
     */
    private ListView listView;

    public OrderListAdapter(OrderCentreFragment fragment, Context context, ListView listView) {
        this.fragment = fragment;
        this.context = context;
        this.listView = listView;
    }

    /**
     * Only the reference is stored and notifyDataSetChanged is not called, so the caller has to
     * notify the adapter for the list to redraw.
     */
    public void setOrders(List<OrderInfo> orders) {
        this.orders = orders;

    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object getItem(int position) {
        // With three orders, position 3 returns null instead of throwing. onItemClick relies on
        // that null.
        return orders != null && orders.size() > position ? orders.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A holder is created on each call. For a recycled row it is replaced by the one saved in
        // the tag at inflation, so findViewById runs only when a row view is first inflated.
        OrderViewHolder orderViewHolder = new OrderViewHolder(this);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_my_order, null);
            orderViewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_product_image);
            orderViewHolder.productName = (TextView) convertView.findViewById(R.id.tv_product_name);
            orderViewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);
            orderViewHolder.date = (TextView) convertView.findViewById(R.id.tv_product_date);
            orderViewHolder.actionButton = (Button) convertView.findViewById(R.id.btn_action);
            orderViewHolder.status = (TextView) convertView.findViewById(R.id.tv_order_status);
            convertView.setTag(orderViewHolder);
        } else {
            orderViewHolder = (OrderViewHolder) convertView.getTag();
        }
        // getCount is 0 while orders is null, so this runs only after setOrders. A null entry
        // skips all binding and returns the row as it was.
        OrderInfo order = orders.get(position);
        if (order != null) {
            // The row's id and two keyed tags carry the position, order id and product type on the
            // view itself.
            convertView.setId(position);
            convertView.setTag(2131427333, order.getOrderId());
            convertView.setTag(R.id.hf_title, order.getProductType());

            PicassoUtilDelegate.loadImage(context, order.getSmallImage(), orderViewHolder.productImage);
            orderViewHolder.productName.setText(order.getProductName());

            // A nonzero price is formatted with order_price unless the status is 1. For example,
            // price 0 with any status, or status 1 with any price, shows getPriceDesc() instead.
            if (order.getPrice() != 0 && order.getStatus() != 1) {
                orderViewHolder.price.setText(context.getResources()
                        .getString(R.string.order_price, order.getPrice()));
            } else {
                orderViewHolder.price.setText(order.getPriceDesc());
            }

            // The raw begin time is kept first so that, if parsing with SOURCE_DATE_FORMAT throws,
            // the unformatted string is still shown.
            String productTime = order.getBeginTime();
            try {
                productTime = AppUtils.DISPLAY_DATE_FORMAT.format(AppUtils.SOURCE_DATE_FORMAT.parse(order.getBeginTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Product type 15 with no begin time shows the theme_day_tour text instead of an empty
            // date.
            if (order.getProductType() == 15 && StringUtils.isNullOrEmpty(productTime)) {
                productTime = context.getString(R.string.theme_day_tour);
            }
            orderViewHolder.date.setText(context.getString(R.string.my_order_product_date_text, productTime));
            orderViewHolder.status.setText(context.getResources().getString(R.string.product_order_status_text,
                    order.getStatusDesc()));
            orderViewHolder.price.setVisibility(View.VISIBLE);
            // Flags are tested in the order 1, 2, 4, 32, 8, as onClick tests them. An order with
            // several flags gets only the first match's button.
            if (BitFlags.hasFlag1(order.getAction())) {
                // Only the flag-1 and flag-2 branches color the status text with
                // AppUtils.highlightText, each with its own color. Only these two branches set a
                // button background.
                AppUtils.highlightText(orderViewHolder.status, order.getStatusDesc(), 6, context.getResources()
                        .getColor(R.color.ui_5_standard_hightlighted));
                orderViewHolder.actionButton.setVisibility(View.VISIBLE);
                orderViewHolder.actionButton.setText(R.string.action_pay_now);
                orderViewHolder.actionButton.setOnClickListener(this);
                orderViewHolder.actionButton.setEnabled(true);
                orderViewHolder.actionButton.setBackgroundResource(R.drawable.action_order_pay);

            } else if (BitFlags.hasFlag2(order.getAction())) {
                AppUtils.highlightText(orderViewHolder.status, order.getStatusDesc(), 6, context.getResources()
                        .getColor(R.color.ui_5_title_text_hightlighted));
                orderViewHolder.actionButton.setText(R.string.action_order_comment);
                orderViewHolder.actionButton.setVisibility(View.VISIBLE);
                orderViewHolder.actionButton.setBackgroundResource(R.drawable.action_order_comment);
                orderViewHolder.actionButton.setOnClickListener(this);
                orderViewHolder.actionButton.setEnabled(true);

            } else if (BitFlags.hasFlag4(order.getAction())) {
                orderViewHolder.actionButton.setText(R.string.contract_sign_page_title);
                orderViewHolder.actionButton.setVisibility(View.VISIBLE);
                orderViewHolder.actionButton.setOnClickListener(this);
                orderViewHolder.actionButton.setEnabled(true);
            } else if (BitFlags.hasFlag32(order.getAction())) {

                orderViewHolder.actionButton.setText(R.string.action_order_file);
                orderViewHolder.actionButton.setVisibility(View.VISIBLE);
                orderViewHolder.actionButton.setOnClickListener(this);
                orderViewHolder.actionButton.setEnabled(true);

            } else if (BitFlags.hasFlag8(order.getAction())) {
                orderViewHolder.actionButton.setText(R.string.cancel_order);
                orderViewHolder.actionButton.setVisibility(View.VISIBLE);
                orderViewHolder.actionButton.setOnClickListener(this);
                orderViewHolder.actionButton.setEnabled(true);
            } else {
                // With no known flag, the button is hidden and its listener removed, so a recycled
                // row cannot fire an action for this order.
                orderViewHolder.actionButton.setVisibility(View.GONE);
                orderViewHolder.actionButton.setOnClickListener(null);
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The view is the action button. INVALID_POSITION means it is not inside a row of this
        // list, and the press is ignored.
        int position = listView.getPositionForView(view);
        if (position != AdapterView.INVALID_POSITION) {
            final OrderInfo order = (OrderInfo) getItem(position);
            // On a flag-1 press, product type 15 goes to an H5 page. Otherwise, flag 4 with
            // product type 8 goes to SignOrderActivity, flag 4 alone goes to
            // OrderContractSignActivity, and anything else goes to OrderPayInfoActivity.
            if (BitFlags.hasFlag1(order.getAction())) {
                // 查看支付详情
                Intent intent = new Intent();

                if (order.getProductType() == 15) {
                    // The page address is built from the product id. If MessageReceiver.buildH5Url
                    // throws or yields null, the unprocessed address is passed as h5_url.
                    StringBuilder h5_url = new StringBuilder("http://");
                    h5_url.append("sale.example/fastBuy/" + order.getProductId());
                    h5_url.append("/m");
                    String url = null;
                    try {
                        url = MessageReceiver.buildH5Url(h5_url.toString());
                    } catch (Exception e) {
                    }
                    intent.setClass(context, AdvertiseH5Activity.class);
                    intent.putExtra("h5_url", (url == null) ? h5_url.toString() : url);
                } else if (BitFlags.hasFlag4(order.getAction()) && order.getProductType() == 8) {
                    intent.setClass(context, SignOrderActivity.class);
                } else if (BitFlags.hasFlag4(order.getAction())) {
                    intent.setClass(context, OrderContractSignActivity.class);
                } else {
                    intent.setClass(context, OrderPayInfoActivity.class);
                }
                // These extras go to whichever of the four screens was chosen above.
                intent.putExtra("order_id", order.getOrderId());
                intent.putExtra("productName", order.getProductName());
                intent.putExtra("order_price", order.getPrice());
                intent.putExtra("productType", order.getProductType());
                intent.putExtra("productId", order.getProductId());
                context.startActivity(intent);
            } else if (BitFlags.hasFlag2(order.getAction())) {
                // 去评论
                Intent intent = new Intent(context, OrderCommentActivity.class);
                intent.putExtra("order_id", order.getOrderId());
                intent.putExtra("productType", order.getProductType());
                intent.putExtra("productImage", order.getSmallImage());
                context.startActivity(intent);
            } else if (BitFlags.hasFlag4(order.getAction())) {
                //签叙合同
                Intent intent = new Intent(context, order.getProductType() == 8 ? SignOrderActivity.class
                        : SignNoticeActivity.class);
                // This branch runs only with flags 1 and 2 clear. Product type 8 opens
                // SignOrderActivity and every other type opens SignNoticeActivity, while the
                // flag-1 path sends the same flag-4 orders to OrderContractSignActivity.
                intent.putExtra("productName", order.getProductName());
                intent.putExtra("order_id", order.getOrderId());
                intent.putExtra("productType", order.getProductType());
                intent.putExtra("order_price", order.getPrice());
                intent.putExtra("productId", order.getProductId());
                context.startActivity(intent);
            } else if (BitFlags.hasFlag32(order.getAction())) {
                // The order is stored on the fragment before the plan-date load starts. The
                // request carries the order id and AppSettings.getAppKey() as session id, and the
                // progress dialog is shown after the load is started.
                fragment.mCeoOrderInfo = order;
                GetPlanDateInputInfo getPlanInputInfo = new GetPlanDateInputInfo();
                getPlanInputInfo.setOrderId(order.getOrderId());
                getPlanInputInfo.setSessionID(AppSettings.getAppKey());
                fragment.mGetAppointmentPlanDateProcessor.loadAppointmentPlanDate(getPlanInputInfo);

                fragment.showProgressDialog(R.string.get_ceo_plan_date);
            } else if (BitFlags.hasFlag8(order.getAction())) {
                // 取消订单
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The confirm label sits on the negative button, which runs
                // CancelOrderClickListener. The positive button, labeled button_cancel, only
                // dismisses through DismissClickListener.
                builder.setTitle(R.string.cancel_order);
                builder.setMessage(R.string.cancel_order_confirm);
                builder.setNegativeButton(R.string.confirm, new CancelOrderClickListener(this, order));
                builder.setPositiveButton(R.string.button_cancel, new DismissClickListener(this));
                AlertDialog cancelDialog = builder.create();
                cancelDialog.show();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem returns null for a position at or past the end of the list, and such a tap opens
        // nothing.
        OrderInfo order = (OrderInfo) getItem(position);
        if (order != null) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id", order.getOrderId());
            intent.putExtra("productType", order.getProductType());
            intent.putExtra("productName", order.getProductName());
            intent.putExtra("productImage", order.getSmallImage());
            intent.putExtra("productId", order.getProductId());
            context.startActivity(intent);
        }

    }

}
