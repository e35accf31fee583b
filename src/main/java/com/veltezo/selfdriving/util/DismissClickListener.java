/*
 * Negative-button handler for WalletTicketHelper.showTicketDialog; a click only dismisses the
 * dialog.
 */
package com.veltezo.selfdriving.util;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
