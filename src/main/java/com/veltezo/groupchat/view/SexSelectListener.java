/*
 * Applies a sex choice from a two-item dialog in SubmitForm.
 */
package com.veltezo.groupchat.view;

import android.content.DialogInterface;

final class SexSelectListener implements DialogInterface.OnClickListener {
    private SexSelectListener(SubmitForm act) {
        activity = act;
    }

    SexSelectListener(SubmitForm act, byte unused) {
        this(act);
    }

    final SubmitForm activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Item 0 stores sex code 1 and item 1 stores code 0, each with the same label
        // bindMemberInfo shows for that code; any other index changes nothing, and the dialog is
        // not dismissed here.
        switch (which) {
            case 0:
                activity.sex = 1;
                activity.sexView.setText(activity.getString(2131099846));
                break;
            case 1:
                activity.sex = 0;
                activity.sexView.setText(activity.getString(2131099841));
                break;
            default:
                break;
        }
    }
}
