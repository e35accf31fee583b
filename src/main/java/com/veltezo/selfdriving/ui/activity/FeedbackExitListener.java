/*
 * Dialog button handler that finishes the feedback activity and then dismisses the dialog, in that
 * order.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;

final class FeedbackExitListener implements DialogInterface.OnClickListener {
    final FeedbackActivity activity;

    FeedbackExitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
        dialog.dismiss();
    }
}
