/*
 * Handles wallet card ticket results for MainFragmentActivity through SamsungWalletHelper.
 * onCanFetchVoucher may show an install dialog built with the activity's voucher processor, and
 * caches the result it receives. onGetVoucher closes the progress dialog, then either toasts a
 * failure or caches the received ticket and opens SamsungWalletActivity.
 */
package com.veltezo.selfdriving.ui.mainpage;

import android.content.Intent;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.component.wallet.samsung.SamsungWalletHelper;
import com.veltezo.selfdriving.model.entity.wallet.CanFetchTicket;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketData;
import com.veltezo.selfdriving.processor.CouponTicketListener;
import com.veltezo.selfdriving.ui.activity.SamsungWalletActivity;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

/**
 * 抢三星钱包回调实现类
 */
final class SamsungWalletCallback implements CouponTicketListener {

    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    SamsungWalletCallback(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCanFetchVoucher(CanFetchTicket result, boolean packaged) {
        if (result != null) {
            // The install dialog is shown only for a fetchable result with packaged false; other
            // results are just cached.
            if (result.getResult() && !packaged) {
                // Returning here also skips caching the result.
                if (!activity.showFetchDialog()) {
                    // 当前不能弹出领取对话框
                    return;
                }

                activity.mFetchDialog = SamsungWalletHelper.createInstallDialog(activity, activity.mVoucherProcessor);
                activity.mFetchDialog.show();
            }
            SamsungWalletHelper.cacheTicket(activity, result);
        }
    }

    @Override
    public final void onGetVoucher(CouponTicketData result, boolean succ, String message) {
        DialogHelper.dismissProgressDialog2(activity);
        // Success is decided by the result alone; succ and message are not read in this method.
        if (result == null) {
            DialogHelper.showShortToastRes(activity, R.string.samsung_wallet_card_received_fail);
        } else {
            // Caches a fetchable ticket rebuilt from the received id and serial number before it
            // starts the card screen.
            CanFetchTicket couponTicket = new CanFetchTicket();
            couponTicket.setResult(true);
            couponTicket.setTicketId(result.getTicketId());
            couponTicket.setSerialNo(result.getSerialNo());
            SamsungWalletHelper.cacheTicket(activity, couponTicket);
            Intent receiveCardIntent = new Intent(activity, SamsungWalletActivity.class);
            activity.startActivity(receiveCardIntent);
        }
    }

}
