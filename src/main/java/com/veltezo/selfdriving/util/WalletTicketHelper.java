/*
 * Caches the fetchable-coupon data as JSON in preferences and builds the dialog for fetching a
 * coupon. loadCachedTicket and cacheTicket share one preference key. showTicketDialog shows its
 * dialog at once, while createTicketDialog returns it unshown for the caller. In both dialogs
 * confirm calls CouponTicketProcessor.fetchVoucher and shows a progress dialog, and cancel
 * dismisses.
 */
package com.veltezo.selfdriving.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.wallet.CanFetchTicket;
import com.veltezo.selfdriving.processor.CouponTicketProcessor;
import com.veltezo.selfdriving.session.AppSettings;

import java.io.IOException;

/**
 * 卡券小助手
 */
public class WalletTicketHelper {
    private final static String TAG = WalletTicketHelper.class.getSimpleName();

    /**
     * 获取缓存的可领劵数据
     */
    public static CanFetchTicket loadCachedTicket(Context context) {
        String ticketCache = PreferenceUtils.getString("com.veltezo.couponticket.cache", context);
        // Stays null when parsing throws IOException, so callers must handle a null ticket.
        CanFetchTicket ticket = null;
        try {
            ticket = JsonUtils.fromJson(ticketCache, CanFetchTicket.class);
        } catch (IOException ignored) {
        }

        return ticket;
    }

    /**
     * 缓存可领劵相关属性
     */
    public static void cacheTicket(Context context, CanFetchTicket ticket) {
        try {
            // An IOException is only logged. When toJson throws, putString is never reached and
            // the old cache stays as it was.
            PreferenceUtils.putString("com.veltezo.couponticket.cache", JsonUtils.toJson(ticket), context);
        } catch (IOException e) {
            Logger.warn(TAG, "Fail to cache wallet ticket.", e);
        }
    }

    /**
     * 显示领优惠券弹出框
     */
    public static void showTicketDialog(Context context, CouponTicketProcessor processor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_fetch_coupon_ticket);
        // The activity name and price are read from AppSettings on every call and filled into the
        // confirm string's format arguments.
        builder.setMessage(context.getResources().getString(R.string.confirm_fetch_coupon_ticket,
                AppSettings.getCouponActivityName(), AppSettings.getCouponActivityPrice()));
        builder.setPositiveButton(R.string.btn_confirm, new ConfirmClickListener(processor, context));
        builder.setNegativeButton(R.string.btn_cancel, new DismissClickListener());
        builder.create().show();
    }

    /**
     * 创建领取优惠券弹出框
     */
    public static Dialog createTicketDialog(Context context, CouponTicketProcessor processor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_fetch_coupon_ticket);
        builder.setMessage(context.getResources().getString(R.string.confirm_fetch_coupon_ticket,
                AppSettings.getCouponActivityName(), AppSettings.getCouponActivityPrice()));
        // Uses listener classes separate from showTicketDialog, with the same confirm and cancel
        // behavior.
        builder.setPositiveButton(R.string.btn_confirm, new ConfirmDialogClickListener(processor, context));
        builder.setNegativeButton(R.string.btn_cancel, new DismissDialogClickListener());
        return builder.create();
    }
}
