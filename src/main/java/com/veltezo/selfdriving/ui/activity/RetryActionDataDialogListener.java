/*
 * Ties a dialog button to a position captured when the listener is built. On click it ignores
 * which button was pressed and reloads action data for that position through the gift card order
 * detail activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener that loads the action data for the given position
 * 
 * 
 */
final class RetryActionDataDialogListener implements DialogInterface.OnClickListener
{
    final GiftCardOrderDetailActivity activity;

    final int position;

    RetryActionDataDialogListener(GiftCardOrderDetailActivity giftcardorderdetailactivity, int i)
    {
        activity = giftcardorderdetailactivity;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.loadActionData(position);
    }
}
