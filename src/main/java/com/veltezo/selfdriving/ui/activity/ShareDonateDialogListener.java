/*
 * Dialog button handler that asks the pay success activity to show its share dialog for the
 * ShouldDonateData captured at construction, whichever button was pressed.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;

import com.veltezo.selfdriving.model.entity.order.ShouldDonateData;

final class ShareDonateDialogListener implements DialogInterface.OnClickListener
{
    private PaySuccessActivity mActivity;

    private ShouldDonateData mData;

    ShareDonateDialogListener(PaySuccessActivity activity, ShouldDonateData data)
    {
        this.mActivity = activity;
        this.mData = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        mActivity.showSharedDialog(mData);
    }

}
