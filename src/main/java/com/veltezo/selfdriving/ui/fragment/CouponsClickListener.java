/*
 * Opens the coupons screen with three coupon values and the travel-coupon page address taken from
 * the user-center fragment. When AppSettings.isVerboseLogging() is false, it calls jumpToLogin
 * instead.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.CouponsActivity;

final class CouponsClickListener implements View.OnClickListener {
    private final UserCenterFragment fragment;

    CouponsClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppSettings.isVerboseLogging()) {
            // A list with fewer than three entries (for example two) makes the tap do nothing: no
            // screen opens and there is no login jump.
            if (fragment.mCouponsList == null || fragment.mCouponsList.size() < 3) {
                return;
            }
            Intent couponsIntent = new Intent(fragment.mContext, CouponsActivity.class);
            // Entries 0, 1 and 2 are passed under these three keys in this fixed order.
            couponsIntent.putExtra("key_coupons_value", fragment.mCouponsList.get(0));
            couponsIntent.putExtra("key_travel_value", fragment.mCouponsList.get(1));
            couponsIntent.putExtra("key_cash_value", fragment.mCouponsList.get(2));
            couponsIntent.putExtra("key_travel_h5_url", fragment.mTravelCouponH5Url);
            fragment.startActivity(couponsIntent);
        } else {
            fragment.jumpToLogin();
        }
    }
}
