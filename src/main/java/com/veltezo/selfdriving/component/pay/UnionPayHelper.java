/*
 * Starts a UnionPay payment for an order's trade number. When the plugin reports that it cannot
 * run, the user is offered an install through a dialog whose buttons lead to
 * InstallUnionPayListener or PayDismissListener.
 */
package com.veltezo.selfdriving.component.pay;

import android.app.Activity;
import android.app.AlertDialog;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.pay.OrderPay;
import com.unionpay.UPPayAssistEx;

public abstract class UnionPayHelper {

    public static void pay(Activity activity, OrderPay orderPay) {
        // Any return code other than 2 or -1 ends the method with no further action.
        int retCode = UPPayAssistEx.startPay(activity, null, null, orderPay.getTradeNO(), "00");
        // the UnionPay plugin is missing or has to be upgraded
        if (retCode == 2 || retCode == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.notice_title));
            builder.setMessage(activity.getString(R.string.notice_message_confirm_install_unionpay));
            // The negative slot carries the confirm label and starts the install; the positive
            // slot carries cancel and only closes the dialog.
            builder.setNegativeButton(activity.getString(R.string.confirm), new InstallUnionPayListener(activity));
            builder.setPositiveButton(activity.getString(R.string.cancel), new PayDismissListener());
            builder.create().show();
        }
    }
}
