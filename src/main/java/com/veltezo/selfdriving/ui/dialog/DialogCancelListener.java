package com.veltezo.selfdriving.ui.dialog;

import android.content.DialogInterface;

/**
 * Listener for canceling a dialog.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DialogInterface.OnClickListener listener;

    DialogCancelListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Forward the cancel to the click listener as a click with which 0.
        if (listener != null) {
            // 0 matches no DialogInterface BUTTON constant, since those are negative. In list
            // dialogs it equals the first item's index.
            listener.onClick(dialog, 0);
        }
    }
}
