/*
 * Click handler for a coupon recharge popup that sends the entered code to the activity according
 * to chargeType. Type 0 charges a regular coupon and type 1 charges a travel coupon together with
 * a second input field. Both calls also receive the popup window.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

final class CouponChargeClickListener implements View.OnClickListener {
    final CouponsActivity activity;
    final EditText editText;
    final int chargeType;
    final PopupWindow popupWindow;
    final EditText travelEditText;

    CouponChargeClickListener(CouponsActivity activity, EditText editText, int chargeType, PopupWindow popupWindow, EditText travelEditText) {
        this.activity = activity;
        this.editText = editText;
        this.chargeType = chargeType;
        this.popupWindow = popupWindow;
        this.travelEditText = travelEditText;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when the code field is null or when chargeType is neither 0 nor 1;
        // travelEditText is passed on only for type 1.
        if (this.editText != null)
            if (this.chargeType == 0) {
                activity.chargeCoupon(this.editText, this.popupWindow);
            } else if (this.chargeType == 1) {
                activity.chargeTravelCoupon(this.editText, this.travelEditText, this.popupWindow);
            }
    }
}
