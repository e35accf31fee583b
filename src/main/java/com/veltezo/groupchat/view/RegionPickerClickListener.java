/*
 * Handles the tap that SubmitForm binds to its avatar view. It hides the keyboard and shows a
 * titled list of regionOptions, sending item picks to AvatarOptionListener and closing the dialog
 * through DismissDialogListener on the negative button.
 */
package com.veltezo.groupchat.view;

import android.app.AlertDialog;
import android.view.View;

final class RegionPickerClickListener implements View.OnClickListener {
    private RegionPickerClickListener(SubmitForm activityIn) {
        activity = activityIn;
    }

    RegionPickerClickListener(SubmitForm activityIn, byte unused) {
        this(activityIn);
    }
    
    final SubmitForm activity;
    
    @Override
    public final void onClick(View v) {
        activity.hideKeyboard();
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(2131099716))
                .setItems(activity.regionOptions, new AvatarOptionListener(activity, (byte)0))
                .setNegativeButton(activity.getString(2131099834), new DismissDialogListener(activity, (byte)0))
                .show();
    }
}
