/*
 * Click handler for the UnionPay install prompt. It closes the dialog, then asks the UnionPay
 * assistant to install its plugin. It shows a short warning toast only when that call returns
 * false.
 */
package com.veltezo.selfdriving.component.pay;

import android.app.Activity;
import android.content.DialogInterface;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.unionpay.UPPayAssistEx;

final class InstallUnionPayListener implements DialogInterface.OnClickListener {

    final Activity activity;

    InstallUnionPayListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!UPPayAssistEx.installUPPayPlugin(activity)) {
            DialogHelper.showShortToastRes(activity, R.string.msg_warning_install_unionpay);
        }
    }
}
