/*
 * Dialog button listener that dismisses its dialog, whatever button index it receives.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.DialogInterface;

/**
 * Listener for dismissing a dialog.
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
