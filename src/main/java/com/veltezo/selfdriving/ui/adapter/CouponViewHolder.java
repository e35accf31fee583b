/*
 * Caches the six text views of a coupon row; they are found once in CouponAdapter.getView and
 * stored as the row tag for reuse.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * ListView's Item View Holder
 * 
 */
final class CouponViewHolder {
    TextView validityText;
    TextView codeText;
    TextView passwordText;
    TextView priceText;
    TextView ownerText;
    TextView actionText;
    
    @SuppressWarnings("unused")
    final CouponAdapter adapter;
    
    CouponViewHolder(CouponAdapter adapter){
        this.adapter = adapter;
    }
}
