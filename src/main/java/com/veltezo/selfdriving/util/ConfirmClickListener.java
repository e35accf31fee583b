/*
 * Positive-button handler for WalletTicketHelper.showTicketDialog. A click asks the
 * CouponTicketProcessor to fetch a voucher first, then shows a progress dialog with the
 * fetching-coupon message on the context given at construction.
 */
package com.veltezo.selfdriving.util;

import android.content.Context;
import android.content.DialogInterface;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.processor.CouponTicketProcessor;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

final class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final CouponTicketProcessor processor;
    final Context context;

    ConfirmClickListener(CouponTicketProcessor couponTicketProcessor, Context context) {
        super();
        this.processor = couponTicketProcessor;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        processor.fetchVoucher();
        DialogHelper.showProgressDialog2(context, R.string.fetching_coupon_ticket);
    }
}
