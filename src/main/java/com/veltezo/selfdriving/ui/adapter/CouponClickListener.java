/*
 * Forwards a click on a coupon's action view to the adapter's listener, passing the coupon bound
 * at creation; because the listener is read at click time, one set later still receives the click.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

import com.veltezo.selfdriving.model.entity.order.CouponInfo;

final class CouponClickListener implements View.OnClickListener{
    
    final CouponAdapter adapter;
    final CouponInfo coupon;
    
    CouponClickListener(CouponAdapter adapter, CouponInfo coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onReceiveClick(coupon);
        }
    }

}
