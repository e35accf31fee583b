/*
 * Closes the dialog from any button: onClick dismisses it and ignores which button was pressed.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.DialogInterface;

/**
 * Listener for dismissing the dialog.
 */
final class DialogCloseListener implements DialogInterface.OnClickListener {

    DialogCloseListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
