/*
 * Dialog button handler that opens url with ACTION_VIEW and then dismisses the dialog; if
 * startActivity throws, for example when no app handles the URL, the dismiss is not reached.
 */
package com.veltezo.selfdriving.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * URL打开点击监听者
 */

final class UrlOpenClickListener implements DialogInterface.OnClickListener {
    final String url;

    final Context context;

    UrlOpenClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
        dialog.dismiss();
    }
}
