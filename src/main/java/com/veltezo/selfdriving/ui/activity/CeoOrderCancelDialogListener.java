/*
 * Confirm handler for the cancel-order dialog: it asks the cancel processor to cancel the
 * activity's order by id and product type, closes the dialog and shows a loading dialog.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;

import com.veltezo.selfdriving.R;

final class CeoOrderCancelDialogListener implements DialogInterface.OnClickListener {

    final CeoOrderDetailActivity activity;

    CeoOrderCancelDialogListener(CeoOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.mCancelProcessor.cancelOrder(this.activity.mOrderId, this.activity.mProductType);
        dialog.dismiss();
        activity.showProgressDialog(R.string.loading);
    }
}
