/*
 * Holds the icon, title, amount and action views of one coupons row so that a recycled row view
 * can be refilled without new lookups; the owning adapter is kept alongside.
 */
package com.veltezo.selfdriving.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class CouponOptionViewHolder {
    ImageView icon;
    final CouponOptionAdapter adapter;
    TextView title;
    TextView value;
    TextView actionView;

    private CouponOptionViewHolder(CouponOptionAdapter adapter) {
        this.adapter = adapter;
    }

    CouponOptionViewHolder(CouponOptionAdapter adapter, byte ignored) {
        this(adapter);
    }

}
