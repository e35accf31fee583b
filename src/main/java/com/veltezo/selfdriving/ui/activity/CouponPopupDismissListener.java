/*
 * Dismisses the popup window passed in at construction on any click of the view it is set on, with
 * no other effect on the coupons activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

final class CouponPopupDismissListener implements View.OnClickListener {
    final CouponsActivity activity;
    final PopupWindow popupWindow;

    CouponPopupDismissListener(CouponsActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.popupWindow.dismiss();
    }
}
