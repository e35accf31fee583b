/*
 * Button handler that only dismisses its dialog. UnionPayHelper uses it for the button labeled
 * cancel.
 */
package com.veltezo.selfdriving.component.pay;

import android.content.DialogInterface;

final class PayDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
