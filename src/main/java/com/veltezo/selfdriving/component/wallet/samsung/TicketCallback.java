/*
 * Callbacks from SamsungWalletReceiver: the check outcome as a boolean, and a signal after a
 * download returns code "100".
 */
package com.veltezo.selfdriving.component.wallet.samsung;

public interface TicketCallback
{
    void onCheckResult(boolean result);
    
    void onLoaded();
}
