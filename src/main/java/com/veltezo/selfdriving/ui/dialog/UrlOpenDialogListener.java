/*
 * Dialog button listener that opens the stored url with an ACTION_VIEW intent, so the system picks
 * the handling app, then dismisses the dialog.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog listener for opening a url.
 */
final class UrlOpenDialogListener implements DialogInterface.OnClickListener {
    final String url;
    final Context context;

    UrlOpenDialogListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // If no app can handle the url, startActivity throws before the dialog is dismissed.
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
        dialog.dismiss();
    }
}
