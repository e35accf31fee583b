/*
 * Closes the alarm dialog when its negative button is pressed and does nothing else.
 */
package com.veltezo.selfdriving.alarm;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final LocalAlarmReceiver receiver;

    DismissClickListener(LocalAlarmReceiver localAlarmReceiver) {
        this.receiver = localAlarmReceiver;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
