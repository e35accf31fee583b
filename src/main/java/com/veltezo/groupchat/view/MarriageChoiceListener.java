/*
 * Applies a marital-status choice made in SubmitForm's single-choice dialog.
 */
package com.veltezo.groupchat.view;

import android.content.DialogInterface;

import com.veltezo.groupchat.util.CommonUtil;

final class MarriageChoiceListener implements DialogInterface.OnClickListener {
    private MarriageChoiceListener(SubmitForm activityIn) {
        activity = activityIn;
    }

    MarriageChoiceListener(SubmitForm activityIn, byte unused) {
        this(activityIn);
    }

    final SubmitForm activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The list index is stored directly as marryStatus, and the same index is resolved to a
        // label through CommonUtil.getOptionArrayItem, so list order must match the status codes.
        activity.marryStatus = which;
        activity.marryView.setText(CommonUtil.getOptionArrayItem(activity, which));
        // Closes the dialog as soon as an item is picked, because no confirm button is set on it.
        dialog.dismiss();
    }
}
