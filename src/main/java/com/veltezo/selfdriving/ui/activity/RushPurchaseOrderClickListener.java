/*
 * Opens the order centre from the purchase success screen, started for a result with request code
 * 0 so the returning result carries that code.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * View order list
 */
final class RushPurchaseOrderClickListener implements View.OnClickListener {
    final RushPurchaseSuccessActivity activity;

    RushPurchaseOrderClickListener(RushPurchaseSuccessActivity rushpurchasesuccessactivity) {
        super();
        activity = rushpurchasesuccessactivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MyOrderCentreActivity.class);
        activity.startActivityForResult(intent, 0);
    }

}
