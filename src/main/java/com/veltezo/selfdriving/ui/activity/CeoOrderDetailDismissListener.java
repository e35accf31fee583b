/*
 * Dialog button handler that only closes the dialog whose button was pressed and does nothing else
 * with the held order detail activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;

final class CeoOrderDetailDismissListener implements DialogInterface.OnClickListener {
    final CeoOrderDetailActivity activity;

    CeoOrderDetailDismissListener(CeoOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
