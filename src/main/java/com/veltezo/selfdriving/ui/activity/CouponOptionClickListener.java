/*
 * Handles the action button on a coupons row. Type 0 builds a recharge popup and shows it against
 * the coupons background view. Type 1 opens UserCenterH5Activity with a travel coupon title, the
 * activity's travel coupon URL and is_url_wrap_sso set to true.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.veltezo.selfdriving.R;

final class CouponOptionClickListener implements View.OnClickListener {
    final CouponsActivity activity;
    private int optionType;

    private CouponOptionClickListener(CouponsActivity activity, int optionType) {
        this.activity = activity;
        this.optionType = optionType;
    }

    CouponOptionClickListener(CouponsActivity activity, int optionType, byte ignored) {
        this(activity, optionType);
    }

    @Override
    public final void onClick(View view) {
        // The anchor view is looked up afresh on each click from the activity's root layout.
        View anchorView = this.activity.mRootLayout.findViewById(R.id.rl_coupons_bg);
        if (this.optionType == 0) {
            // The option type, which is 0 on this branch, is passed to the popup factory as well.
            PopupWindow popupWindow = this.activity.createRechargePopupWindow(this.activity.mContext, this.optionType);
            this.activity.showRechargePopupWindow(this.activity.mContext, popupWindow, anchorView);
        } else if (this.optionType == 1) {
            // Any option type other than 0 or 1 falls through and does nothing.
            Intent intent = new Intent(this.activity.mContext, UserCenterH5Activity.class);
            intent.putExtra("h5_title", this.activity.mContext.getString(R.string.travel_coupon_title));
            intent.putExtra("h5_url", this.activity.mTravelCouponH5Url);
            intent.putExtra("is_url_wrap_sso", true);
            this.activity.startActivity(intent);
        }
    }
}
