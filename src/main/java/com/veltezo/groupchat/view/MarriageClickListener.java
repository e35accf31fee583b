/*
 * Opens the marital-status chooser when its row in SubmitForm is tapped.
 */
package com.veltezo.groupchat.view;

import android.app.AlertDialog;
import android.view.View;

//婚姻状况点击事件监听器
final class MarriageClickListener implements View.OnClickListener {
    private MarriageClickListener(SubmitForm activityIn) {
        activity = activityIn;
    }

    MarriageClickListener(SubmitForm activityIn, byte unused) {
        this(activityIn);
    }

    final SubmitForm activity;

    @Override
    public final void onClick(View v) {
        // Hides the keyboard first so it does not cover the dialog.
        activity.hideKeyboard();
        // Lists marryOptions with the current marryStatus pre-checked; MarriageChoiceListener
        // handles the pick.
        AlertDialog dialog = new AlertDialog.Builder(activity)
            .setSingleChoiceItems(activity.marryOptions, activity.marryStatus,
                    new MarriageChoiceListener(activity, (byte) 0))
            .create();
        dialog.show();
    }
}
