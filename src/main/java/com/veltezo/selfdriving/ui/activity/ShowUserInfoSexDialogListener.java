/*
 * Turns a choice in the sex dialog into a code and sends it: item 0 sets modifiedSex to "1", item
 * 1 sets it to "0", and then updateSexToServer is called.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.DialogInterface;

/**
 * 性别选择监听事件
 */
final class ShowUserInfoSexDialogListener implements android.content.DialogInterface.OnClickListener {
    final ShowUserInfoActivity activity;

    private ShowUserInfoSexDialogListener(ShowUserInfoActivity showuserinfoactivity) {
        super();
        activity = showuserinfoactivity;
    }

    ShowUserInfoSexDialogListener(ShowUserInfoActivity showuserinfoactivity, byte b) {
        this(showuserinfoactivity);
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Any other index leaves modifiedSex at its previous value, and that value is still sent.
        switch (i) {
            case 0:
                activity.modifiedSex = "1";
                break;
            case 1:
                activity.modifiedSex = "0";
                break;
        }
        activity.updateSexToServer(activity.modifiedSex);
    }
}
