/*
 * Negative-button handler for WalletTicketHelper.createTicketDialog; a click only dismisses the
 * dialog.
 */
package com.veltezo.selfdriving.util;

import android.content.DialogInterface;

final class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
