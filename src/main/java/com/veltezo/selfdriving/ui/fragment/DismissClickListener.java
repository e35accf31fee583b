/*
 * Closes the dialog it is attached to. OrderListAdapter uses it for the positive button of the
 * cancel-order dialog.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    private final OrderListAdapter adapter;

    DismissClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
