/*
 * Dialog click handler that asks the CouponTicketProcessor to fetch a voucher, then shows the
 * order-ticket progress dialog. SamsungWalletHelper.showInstallDialog uses it as the positive
 * button.
 */
package com.veltezo.selfdriving.component.wallet.samsung;

import android.content.Context;
import android.content.DialogInterface;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.processor.CouponTicketProcessor;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

final class FetchConfirmListener implements DialogInterface.OnClickListener
{
    
    final CouponTicketProcessor handler;
    
    final Context context;

    FetchConfirmListener(CouponTicketProcessor handler, Context context)
    {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The fetch is started before the progress dialog appears, so the progress text covers a
        // request that is already running.
        this.handler.fetchVoucher();
        DialogHelper.showProgressDialog2(context, R.string.progress_request_order_ticket);
    }
}
