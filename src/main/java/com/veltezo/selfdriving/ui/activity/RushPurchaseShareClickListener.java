/*
 * Opens the activity's WeChat share dialog on click, passing the clicked view to its show method.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;

final class RushPurchaseShareClickListener implements View.OnClickListener {
    final RushPurchaseSuccessActivity activity;

    RushPurchaseShareClickListener(RushPurchaseSuccessActivity rushpurchasesuccessactivity) {
        super();
        activity = rushpurchasesuccessactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.mWeChatShareDialog.show(view);
    }

}
