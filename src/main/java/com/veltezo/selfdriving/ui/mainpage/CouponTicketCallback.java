/*
 * Handles the results of coupon ticket requests for MainFragmentActivity. onCanFetchVoucher may
 * show a fetch dialog built with the activity's voucher processor, and caches the result it
 * receives. onGetVoucher closes the progress dialog, then reports a failure by toast or caches the
 * received ticket as fetchable and opens CouponTicketActivity.
 */
package com.veltezo.selfdriving.ui.mainpage;

import android.content.Intent;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.processor.CouponTicketListener;
import com.veltezo.selfdriving.model.entity.wallet.CanFetchTicket;
import com.veltezo.selfdriving.model.entity.wallet.CouponTicketData;
import com.veltezo.selfdriving.ui.activity.CouponTicketActivity;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.WalletTicketHelper;

/**
 * 预抢优惠券回调实现类
 */
final class CouponTicketCallback implements CouponTicketListener {

    /**
     * MainFragmentActivity实例
     */
    final MainFragmentActivity activity;

    CouponTicketCallback(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCanFetchVoucher(CanFetchTicket result, boolean packaged) {
        if (result != null) {
            // The dialog is shown only for a fetchable result with packaged false; packaged or
            // unfetchable results skip straight to caching.
            if (result.getResult() && !packaged) {
                // Returning here also skips cacheTicket, so the result is not cached when the
                // activity declines the dialog.
                if (!activity.showFetchDialog()) {
                    // 当前不能弹出领取对话框
                    return;
                }

                // The dialog is stored on the activity's mFetchDialog field, replacing any earlier
                // one.
                activity.mFetchDialog = WalletTicketHelper.createTicketDialog(activity, activity.mVoucherProcessor);
                activity.mFetchDialog.show();
            }
            WalletTicketHelper.cacheTicket(activity, result);
        }
    }

    @Override
    public final void onGetVoucher(CouponTicketData result, boolean succ, String message) {
        DialogHelper.dismissProgressDialog2(activity);
        // A server message is preferred over the generic text. A failure with an empty message
        // falls to the resource toast only if the result is null; with a non-null result it takes
        // the success branch.
        if (!succ && !StringUtils.isEmpty(message)) {
            DialogHelper.showShortToast(activity, message);
        } else if (result == null) {
            DialogHelper.showShortToastRes(activity, R.string.coupon_received_fail);
        } else {
            // Rebuilds a CanFetchTicket with result true from the received id and serial number,
            // so the cache holds the same type that onCanFetchVoucher stores.
            CanFetchTicket couponTicket = new CanFetchTicket();
            couponTicket.setResult(true);
            couponTicket.setTicketId(result.getTicketId());
            couponTicket.setSerialNo(result.getSerialNo());
            WalletTicketHelper.cacheTicket(activity, couponTicket);
            Intent couponIntent = new Intent(activity, CouponTicketActivity.class);
            activity.startActivity(couponIntent);
        }
    }

}
