/*
 * Static helpers around the Samsung wallet app. They decide once per process whether the device
 * counts as compatible, cache a ticket as JSON in preferences, and build install prompts. They
 * also reach the wallet by broadcast or by explicit activity intents. Check, download and view
 * requests each carry the ticket id, the current time as a bounce id, and a result action that
 * matches one listed in SamsungWalletReceiver.intentFilter.
 */
package com.veltezo.selfdriving.component.wallet.samsung;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.json.JsonUtils;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.wallet.CanFetchTicket;
import com.veltezo.selfdriving.processor.CouponTicketProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;

import java.io.IOException;

public final class SamsungWalletHelper
{
    private static final String TAG = SamsungWalletHelper.class.getSimpleName();

    /**
     * These static fields keep the first isCompatible answer for the life of the process. The
     * synchronized method guards them through the class lock.
     */
    private static boolean checked = false;

    private static boolean compatible;

    /**
     * Stores the ticket under the preference key that loadCachedTicket reads. If serialization
     * fails, the failure is only logged and the previously stored value is left as it was.
     */
    public static void cacheTicket(Context context, CanFetchTicket ticket)
    {
        try
        {
            PreferenceUtils.saveString("com.veltezo.wallet.cache", JsonUtils.toJson(ticket), context);
        }
        catch (IOException e)
        {
            Logger.warn(TAG, "Fail to cache wallet ticket.", e);
        }
    }

    /**
     * Shows the prompt at once. Its positive button starts a voucher fetch through
     * FetchConfirmListener, and its negative button only closes the dialog.
     */
    public static void showInstallDialog(Context context, CouponTicketProcessor handler)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_suggest_install_samsung_wallet);
        builder.setMessage(R.string.message_suggest_install_samsung_wallet);
        builder.setPositiveButton(R.string.btn_install_samsung_wallet, new FetchConfirmListener(handler, context));
        builder.setNegativeButton(R.string.btn_cancel_install_samsung_wallet, new WalletDismissListener());
        builder.create().show();
    }

    /**
     * Sends a broadcast and returns at once, so no result is available here. The RESULT_ACTION
     * extra names the check-result action that SamsungWalletReceiver handles.
     */
    public static void checkTicket(Context context, String ticketId)
    {
        Intent intent = new Intent();
        intent.setAction("com.sec.android.wallet.action.CHECK_TICKET");
        intent.putExtra("TICKET_ID", ticketId);
        // The bounce id is the current time in milliseconds as a string, so two calls made in the
        // same millisecond share it.
        intent.putExtra("BOUNCE_ID", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("RESULT_ACTION", "com.veltezo.selfdriving.ui.action.CHECK_TICKET_RESULT");
        context.sendBroadcast(intent);
    }

    /**
     * Only when AppSettings.getTabIndex() equals the fixed value does it look further. It returns
     * true if the wallet package is installed; otherwise it returns true only when Build.MODEL
     * exactly matches an entry in the compatible_wallet_model array. Because checked is set before
     * these tests, later calls repeat the first answer even if the settings or installed apps
     * change.
     */
    public static synchronized boolean isCompatible(Context context)
    {
        if (checked)
        {
            return compatible;
        }
        checked = true;
        compatible = false;
        if (AppSettings.getTabIndex() == 14663)
        {
            // First check Samsung wallet installed?
            if (AppUtils.isAppInstalled(context, "com.sec.android.wallet"))
            {
                compatible = true;
                Logger.debug(TAG, "Compatible because of already installed wallet.");
            }
            else
            {
                String[] compatibleModels = context.getResources().getStringArray(R.array.compatible_wallet_model);
                for (String model : compatibleModels)
                {
                    if (model.equals(Build.MODEL))
                    {
                        compatible = true;
                    }
                }
                Logger.debug(TAG, "Compatible because of compatible phone.");
            }
        }
        return compatible;
    }

    /**
     * Builds the same prompt as showInstallDialog but returns it unshown, so the caller decides
     * when it appears. Its buttons are InstallConfirmListener and WalletCancelListener.
     */
    public static Dialog createInstallDialog(Context context, CouponTicketProcessor handler)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.title_suggest_install_samsung_wallet);
        builder.setMessage(R.string.message_suggest_install_samsung_wallet);
        builder.setPositiveButton(R.string.btn_install_samsung_wallet, new InstallConfirmListener(handler, context));
        builder.setNegativeButton(R.string.btn_cancel_install_samsung_wallet, new WalletCancelListener());
        return builder.create();
    }

    /**
     * Opens the Samsung Apps store page when that store is installed, and a market link otherwise.
     * If no activity handles the chosen intent, it falls back to the Play web page, and a failure
     * there is not caught.
     */
    public static void openWalletStore(Context context)
    {
        try
        {
            if (AppUtils.isAppInstalled(context, "com.sec.android.app.samsungapps"))
            {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("samsungapps://ProductDetail/com.sec.android.wallet"));
                context.startActivity(intent);
            }
            else
            {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.sec.android.wallet"));
                context.startActivity(intent);
            }
        }
        catch (ActivityNotFoundException e)
        {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.sec.android.wallet"));
            context.startActivity(intent);
        }
    }

    /**
     * Launches the wallet's download screen directly by component name. If the wallet is absent,
     * startActivity throws ActivityNotFoundException, so callers can check isWalletInstalled
     * first.
     */
    public static void downloadTicket(Context context, String ticketId)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.sec.android.wallet",
                "com.sec.android.wallet.ui.activity.ticket.ExternalTicketDownloadActivity"));
        intent.putExtra("TICKET_ID", ticketId);
        intent.putExtra("BOUNCE_ID", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("RESULT_ACTION", "com.veltezo.selfdriving.ui.action.DOWNLOAD_TICKET_RESULT");
        context.startActivity(intent);
    }

    /**
     * Uses the same launch pattern as downloadTicket, but opens the ticket detail screen and asks
     * for the view-result action.
     */
    public static void viewTicket(Context context, String ticketId)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.sec.android.wallet",
                "com.sec.android.wallet.ui.activity.ticket.ExternalTicketDetailViewActivity"));
        intent.putExtra("TICKET_ID", ticketId);
        intent.putExtra("BOUNCE_ID", String.valueOf(System.currentTimeMillis()));
        intent.putExtra("RESULT_ACTION", "com.veltezo.selfdriving.ui.action.VIEW_TICKET_RESULT");
        context.startActivity(intent);
    }

    public static boolean isWalletInstalled(Context context)
    {
        return AppUtils.isAppInstalled(context, "com.sec.android.wallet");
    }

    /**
     * A JSON parse failure is swallowed and yields null, so callers must handle a null ticket.
     */
    public static CanFetchTicket loadCachedTicket(Context context)
    {
        String ticketJson = PreferenceUtils.getString("com.veltezo.wallet.cache", context);
        CanFetchTicket ticket = null;
        try
        {
            ticket = JsonUtils.fromJson(ticketJson, CanFetchTicket.class);
        }
        catch (IOException e)
        {
            // do nothing
        }
        return ticket;
    }
}
