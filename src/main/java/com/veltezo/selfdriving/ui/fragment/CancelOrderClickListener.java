/*
 * Runs the cancellation for one order when the cancel-order dialog is confirmed, and then closes
 * the dialog.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.DialogInterface;

import com.veltezo.selfdriving.model.entity.order.OrderInfo;

final class CancelOrderClickListener implements DialogInterface.OnClickListener {
    private final OrderListAdapter adapter;
    private final OrderInfo order;

    CancelOrderClickListener(OrderListAdapter adapter, OrderInfo order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The order is the one captured when OrderListAdapter built the dialog, so its id and
        // product type are sent to the fragment's cancelOrder.
        adapter.fragment.cancelOrder(order.getOrderId(), order.getProductType());
        dialog.dismiss();
    }
}
