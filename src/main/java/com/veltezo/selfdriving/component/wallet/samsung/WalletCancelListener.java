/*
 * Button handler that only dismisses its dialog. It is the negative button of
 * SamsungWalletHelper.createInstallDialog.
 */
package com.veltezo.selfdriving.component.wallet.samsung;

import android.content.DialogInterface;

final class WalletCancelListener implements DialogInterface.OnClickListener
{

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
