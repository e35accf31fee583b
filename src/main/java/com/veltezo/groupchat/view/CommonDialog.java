package com.veltezo.groupchat.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Gives the group chat screens their alert dialog builder.
 */
public class CommonDialog {

    private final Context context;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public AlertDialog.Builder getCommonDialogBuilder() {
        return new AlertDialog.Builder(context);
    }
}
