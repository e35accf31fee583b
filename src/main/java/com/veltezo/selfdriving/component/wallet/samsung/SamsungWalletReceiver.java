/*
 * Receives the wallet's result broadcasts for ticket check, download and view, keyed by the three
 * result actions that SamsungWalletHelper puts in its requests. The static intentFilter lists
 * those actions for registration. setListener attaches a TicketCallback, and every callback is
 * skipped while none is set.
 */
package com.veltezo.selfdriving.component.wallet.samsung;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;

public class SamsungWalletReceiver extends BroadcastReceiver
{
    private static final String TAG = SamsungWalletReceiver.class.getSimpleName();
    
    /**
     * Filled once in the static block and shared by every instance. Because it is public and
     * mutable, adding an action to it changes every registration that uses it.
     */
    public static final IntentFilter intentFilter = new IntentFilter();
    
    private TicketCallback listener;

    static
    {
        intentFilter.addAction("com.veltezo.selfdriving.ui.action.CHECK_TICKET_RESULT");
        intentFilter.addAction("com.veltezo.selfdriving.ui.action.DOWNLOAD_TICKET_RESULT");
        intentFilter.addAction("com.veltezo.selfdriving.ui.action.VIEW_TICKET_RESULT");
    }
    
    public final void setListener(TicketCallback listener)
    {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // For a check result, the callback gets true only when RESULT_CODE is exactly "100"; a
        // missing code gives false.
        if ("com.veltezo.selfdriving.ui.action.CHECK_TICKET_RESULT".equals(action))
        {
            String resultCode = intent.getStringExtra("RESULT_CODE");
            if(listener != null)
            {
                listener.onCheckResult("100".equals(resultCode));
            }
            Logger.info(TAG, "Receive samsung check ticket result: {}", resultCode);
        }
        else if("com.veltezo.selfdriving.ui.action.DOWNLOAD_TICKET_RESULT".equals(action))
        {
            String resultCode = intent.getStringExtra("RESULT_CODE");
            // Any download code other than "100", including a missing one, shows a failure toast
            // and skips the callback. onLoaded runs only for "100" when a listener is set.
            if(!"100".equals(resultCode))
            {
                DialogHelper.showShortToastRes(context, R.string.toast_warning_wallet_download_failed);
            }
            else if(listener != null)
            {
                listener.onLoaded();
            }
            Logger.info(TAG, "Receive samsung download ticket result: {}", resultCode);
        }
        else if("com.veltezo.selfdriving.ui.action.VIEW_TICKET_RESULT".equals(action))
        {
            // View results are only logged and reach no callback.
            String resultCode = intent.getStringExtra("RESULT_CODE");
            Logger.info(TAG, "Receive samsung view ticket result: {}", resultCode);
        }
        else
        {
            Logger.info(TAG, "Receive unknown message.");
        }
    }
}
