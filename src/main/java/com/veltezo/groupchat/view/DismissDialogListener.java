/*
 * Dialog button handler that closes the dialog it belongs to; SubmitForm's region picker uses it
 * for its negative button.
 */
package com.veltezo.groupchat.view;

import android.content.DialogInterface;

//关闭对话框事件监听器
final class DismissDialogListener implements DialogInterface.OnClickListener {
    private DismissDialogListener(SubmitForm activityIn) {
        activity = activityIn;
    }

    DismissDialogListener(SubmitForm activityIn, byte unused) {
        this(activityIn);
    }

    final SubmitForm activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the dialog is affected; no activity state changes.
        dialog.dismiss();
    }
}
